package app.qr

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The code scanner from the started app, against the stand-in server: the search's scan button, a barcode shown to
// the camera (a frame drawn in the run) finds its item; a code entered by hand that no item has is not found.
@RunWith(RobolectricTestRunner::class)
class QrScreenTest {
    @Test
    fun aScannedCodeFindsItsItemAndAnUnknownTypedCodeIsNotFound() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)

        StartCommand.perform(activity, "route:/qr")
        StartCommand.waitUntil("the scanner") { "Найти" in shown() }
        StartCommand.perform(activity, "camera:bar=SN-7001")
        StartCommand.waitUntil("the item's card, at ${RouteService.controller.currentDestination?.route}") {
            RouteService.controller.currentDestination?.route == "/ims/{ID}"
        }

        StartCommand.perform(activity, "camera:none")
        StartCommand.perform(activity, "route:/qr")
        StartCommand.waitUntil("the scanner") { "Найти" in shown() }
        StartCommand.perform(activity, "type:Код=SN-9999")
        StartCommand.perform(activity, "tap:Найти")
        StartCommand.waitUntil("not found in ${shown()}") { "Не найдено" in shown() }
    }

    @Test
    fun aCodeWrittenOnALabelIsReadAndFindsItsItem() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/qr")
        StartCommand.perform(activity, "camera:text=Ноутбук Lenovo\\nИнв.: SN-7003.")
        StartCommand.waitUntil("the item's card") { RouteService.controller.currentDestination?.route == "/ims/{ID}" }
        assertEquals("INV-0003", RouteService.controller.currentBackStackEntry?.arguments?.getString("ID"))
        StartCommand.perform(activity, "camera:none")
    }

    @Test
    fun aScannedVcardGoesThroughTheDetectorToTheColleaguesCard() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/qr")
        lens.CameraFeed.pointAt("BEGIN:VCARD\nVERSION:3.0\nFN:Анна Смирнова\nEMAIL:u1@telvolin.ru\nEND:VCARD", true)
        StartCommand.waitUntil("the colleague's card") { RouteService.controller.currentDestination?.route == "/user/{ID}" }
        assertEquals("u1", RouteService.controller.currentBackStackEntry?.arguments?.getString("ID"))
        StartCommand.perform(activity, "camera:none")
    }
}
