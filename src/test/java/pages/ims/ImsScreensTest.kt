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

    @Test
    fun anEquipmentWithNoSlotsOpensItsSheet() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        // A second rack in Машинный зал 1 with a chassis that declares no slots, and one module outside any slot.
        StartCommand.server().collection("ims-equipment").add(mutableMapOf<String, Any>(
            "locationId" to "L1-1",
            "equipment" to mapOf(
                "id" to "RACK-B1", "title" to "Стойка B1", "unitVertical" to 0, "unitHeight" to 42, "unitWidth" to 1,
                "unitLabel" to "B1", "subtitles" to listOf("Юнит B1"), "tapLink" to "/ims/RACK-B1",
                "children" to listOf(mapOf(
                    "id" to "INV-0009", "title" to "Шасси Blade", "unitVertical" to 20, "unitHeight" to 4, "unitWidth" to 1,
                    "unitLabel" to "20", "subtitles" to listOf("Юнит 20"), "tapLink" to "/ims/INV-0009",
                    "slots" to 0, "children" to listOf(mapOf("id" to "INV-0010", "title" to "Модуль питания")),
                )),
            ),
        ))
        StartCommand.perform(activity, "route:/ims/location/L1-1")
        StartCommand.waitShown(activity, "СТОЙКА B1")
        StartCommand.perform(activity, "tap:СТОЙКА B1")
        StartCommand.waitShown(activity, "Шасси Blade")
        // No slots divide no width: the sheet shows the chassis and its module.
        StartCommand.perform(activity, "tap:Шасси Blade")
        StartCommand.waitShown(activity, "Юнит 20")
        StartCommand.waitShown(activity, "Модуль питания")
    }
}
