package pages.userSettings

import activities.StartCommand
import app.ui.RouteService
import lens.CameraFeed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The shared profile's scanner from the started app: a QR code that is no profile leaves it open; a colleague's
// shared profile (their vCard as a QR code, drawn in the run) opens the colleague's card.
@RunWith(RobolectricTestRunner::class)
class UserShareQrScannerTest {
    @Test
    fun aSharedProfilesCodeOpensTheColleaguesCard() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun route() = RouteService.controller.currentDestination?.route

        StartCommand.perform(activity, "route:/user-profile-share-scanner")
        CameraFeed.pointAt("https://example.org/not-a-profile", true)
        StartCommand.idle(1500)
        assertEquals("/user-profile-share-scanner", route())

        CameraFeed.pointAt("BEGIN:VCARD\nVERSION:3.0\nFN:Анна Смирнова\nEMAIL:u1@telvolin.ru\nEND:VCARD", true)
        StartCommand.waitUntil("the card, at ${route()}") { route() == "/user/{ID}" }
        assertEquals("u1", RouteService.controller.currentBackStackEntry?.arguments?.getString("ID"))
        CameraFeed.frame = null
    }
}
