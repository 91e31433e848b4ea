package pages.ims

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The inventory from the started app, against the stand-in server: the search by a code opened as a route, a found
// item's card opened by a tap, and a scan's codes, an unknown one not found.
@RunWith(RobolectricTestRunner::class)
class ImsScreensTest {
    @Test
    fun searchAnItemsCardAndTheScanResults() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        fun waitShown(text: String) = StartCommand.waitShown(activity, text)

        StartCommand.perform(activity, "route:/ims?searchQuery=SN-7002")
        waitShown("Коммутатор Cisco 9300")
        assertTrue(shown().toString(), "Сервер HP DL380" !in shown())
        StartCommand.perform(activity, "tap:Коммутатор Cisco 9300")
        waitShown("Инв. 0002")

        StartCommand.perform(activity, "route:/ims/scan-results?scanResult=SN-9999")
        waitShown("Не найдено")
        assertTrue(shown().toString(), shown().containsAll(listOf("Найден 1 штрих-код", "SN-9999")))
    }

    @Test
    fun theLocationsUnfoldAndALocationsCardShowsItsEquipment() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        fun waitShown(text: String) = StartCommand.waitShown(activity, text)

        StartCommand.perform(activity, "route:/ims/locations")
        waitShown("ЦОД Север")
        assertTrue(shown().toString(), "Машинный зал 1" !in shown())
        StartCommand.perform(activity, "tap:ЦОД Север")
        waitShown("Машинный зал 1")

        StartCommand.perform(activity, "route:/ims/location/L1-1")
        waitShown("СТОЙКА A1")
        waitShown("Коммутатор Cisco 9300")
        StartCommand.perform(activity, "tap:Сервер HP DL380")
        waitShown("Юнит 10")
    }
}
