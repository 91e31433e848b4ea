package pages.ims

import activities.StartCommand
import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The inventory's entry sheet from the start: the services tab's "Инвентаризация" (a service of the app's IMS feature)
 * opens the sheet (ImsEnterBottomSheet) with its two cards; the racks' card closes it and opens the locations.
 */
@RunWith(RobolectricTestRunner::class)
class ImsEnterSheetTest {

    @Test
    fun theInventoryServiceOpensTheSheetWhoseRacksCardOpensTheLocations() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/services")
        StartCommand.waitUntil("the services") { shows(activity, "Инвентаризация") }
        StartCommand.perform(activity, "tap:Инвентаризация")
        StartCommand.waitUntil("the entry sheet") { shows(activity, "Оборудование") && shows(activity, "Стойки") }
        StartCommand.perform(activity, "tap:Стойки")
        StartCommand.waitUntil("the locations") { shows(activity, "ЦОД Север") && !shows(activity, "Оборудование") }
    }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }
}
