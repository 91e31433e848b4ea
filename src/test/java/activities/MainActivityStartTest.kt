package activities

import analysis.NavigationRoute
import app.ui.AppContext
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts from MainActivity and shows its first screen, the launch route.
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun startsOnTheLaunchScreen() {
        val activity = StartCommand.launchMain()
        assertSame(activity, AppContext.activity)
        assertEquals(NavigationRoute.launchRoute.route, RouteService.controller.currentDestination?.route)
    }
}
