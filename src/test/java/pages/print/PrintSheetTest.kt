package pages.print

import activities.StartCommand
import android.app.Activity
import app.ui.RouteService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The print sheet from the start: the services tab's "Печать" (a service of the app's print feature) opens the sheet
 * (PrintBottomSheetFragment) with its two cards; the computer's card closes it and opens the computer's print queue.
 */
@RunWith(RobolectricTestRunner::class)
class PrintSheetTest {

    @Test
    fun thePrintServiceOpensTheSheetWhoseComputerCardOpensTheQueue() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/services")
        StartCommand.waitUntil("the services") { shows(activity, "Печать") }
        StartCommand.perform(activity, "tap:Печать")
        StartCommand.waitUntil("the print sheet") { shows(activity, "Компьютер") && shows(activity, "Телефон") }
        StartCommand.perform(activity, "tap:Компьютер")
        StartCommand.waitUntil("the computer's queue") {
            RouteService.controller.currentDestination?.route == "/print/computer" && !shows(activity, "Телефон")
        }
    }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }
}
