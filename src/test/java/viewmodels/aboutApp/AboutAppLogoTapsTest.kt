package viewmodels.aboutApp

import activities.StartCommand
import app.ui.AppViewModel
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The about screen's logo counts its taps: the seventh opens the developer screen.
@RunWith(RobolectricTestRunner::class)
class AboutAppLogoTapsTest {
    @Test
    fun theSeventhTapOnTheLogoOpensTheDeveloperScreen() {
        val activity = StartCommand.launchMain()
        StartCommand.perform(activity, "route:/about-app")
        repeat(AppViewModel.RETRY_LIMIT - 1) {
            StartCommand.perform(activity, "tap:Logo on about app screen")
            StartCommand.idle(300)
        }
        assertEquals("/about-app", RouteService.controller.currentDestination?.route)

        StartCommand.perform(activity, "tap:Logo on about app screen")
        val end = System.currentTimeMillis() + 10_000
        while (RouteService.controller.currentDestination?.route != "/developer" && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertEquals("/developer", RouteService.controller.currentDestination?.route)
    }
}
