package viewmodels.print

import activities.MainActivity
import activities.StartCommand
import analysis.ErrorResult
import android.net.Uri
import app.files.model.PlatformFile
import app.payload.PhonePrintFile
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Serializers

/** Printing by a printer's QR code: the files kept for print go to the printer that the code names. */
@RunWith(RobolectricTestRunner::class)
class PrintQrCodeViewModelTest {

    @Test
    fun keptFilesArePrintedOnThePrinterThatTheCodeNames() {
        val server = StartCommand.server()
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking { auth.loadConfig(); auth.finishLogin("callback-code") }
        val uri = Uri.parse("content://shared.example/scan.pdf")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, "%PDF-1.4".byteInputStream())
        val kept = listOf(PhonePrintFile(PlatformFile(8L, "scan.pdf", uri.toString()), copies = 2))
        runBlocking { MainActivity.services.persistentCache.putValue("files-for-print", kept, Serializers.formSerializer) }

        val model = PrintQrCodeViewModel()
        runBlocking { model.onStart() }
        val end = System.currentTimeMillis() + 10000
        while (model.filesState.value.isEmpty() && System.currentTimeMillis() < end) StartCommand.idle(100)
        val code = "Принтер, 5 этаж\nМодель: PRN-5"
        val result = runBlocking { PrintQrCodeViewModel.printSelected(model, PrintQrCodeViewModel.extractModel(code)!!) }

        assertEquals(true, (result as ErrorResult).isSuccess())
        assertEquals(listOf(mapOf("printerName" to "PRN-5", "copies" to 2, "name" to "scan.pdf")), server.collection("printed-files"))
    }

    @Test
    fun theModelIsTheValueOfTheFirstLineThatNamesIt() {
        assertEquals("PRN-5", PrintQrCodeViewModel.extractModel("Этаж: 5\nМОДЕЛЬ принтера: PRN-5 \nМодель: X"))
        // Split on every colon: a value holding one is cut there.
        assertEquals("A", PrintQrCodeViewModel.extractModel("модель: A:1"))
        assertNull(PrintQrCodeViewModel.extractModel("Модель PRN-5"))
    }
}
