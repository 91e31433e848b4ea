package viewmodels.ims

import activities.MainActivity
import activities.StartCommand
import analysis.NavigationRoute
import app.ims.models.ImsLocationModel
import app.ui.AuthManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code128Writer
import hw.CodeResult
import hw.CodeType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xf.QueryParam

// The inventory's rules against the stand-in server: the locations and a location's equipment, and codes looked up
// (one read from a frame drawn in the run).
@RunWith(RobolectricTestRunner::class)
class ImsViewModelsTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertEquals(true, check())
    }

    private fun start() {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking { auth.loadConfig(); auth.finishLogin("callback-code") }
    }

    /** A frame showing [text] as a Code 128 barcode, read back as a scanner reads it. */
    private fun scan(text: String): CodeResult {
        val matrix = Code128Writer().encode(text, BarcodeFormat.CODE_128, 400, 120)
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) 0xFF000000.toInt() else -1 }
        val frame = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels)))
        return CodeResult(MultiFormatReader().decode(frame).text, CodeType.BarCode)
    }

    @Test
    fun locationsAndALocationsEquipment() {
        start()
        val locations = ImsLocationsViewModel()
        locations.onAppear()
        waitFor { locations.itemsState.value.map { (it as ImsLocationModel).name } == listOf("ЦОД Север", "Офис Москва") }
        val room = runBlocking { MainActivity.services.ims.loadLocation("L1-1") }
        assertEquals("Машинный зал 1", room.name)
        val switch = runBlocking { MainActivity.services.ims.loadEquipment("L1-1", "INV-0002", true).first() }
        assertEquals("Коммутатор Cisco 9300", switch?.title)
    }

    @Test
    fun aCodeScannedFromAFrameFindsItsItemAndAnUnknownOneIsNotFound() {
        start()
        val ims = MainActivity.services.ims
        val found = runBlocking { ims.resolveScanResults(listOf(scan("SN-7001"))) }
        assertEquals(NavigationRoute.imsByIdRoute.withId("INV-0001"), found?.route)

        val unknown = runBlocking { ims.resolveScanResults(listOf(scan("SN-9999"))) }!!.route!!
        assertEquals(listOf(QueryParam("scanResult", "SN-9999")), unknown.arguments)
        val results = ImsScanResultsViewModel(unknown)
        assertEquals("Найден 1 штрих-код", results.summary)
        waitFor { !results.scanResults.single().loading }
        assertEquals("Не найдено", results.scanResults.single().subtitle)
    }
}
