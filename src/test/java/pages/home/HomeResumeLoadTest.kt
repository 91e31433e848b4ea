package pages.home

import activities.MainActivity
import activities.StartCommand
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import app.home.HomeTab
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.home.HomeViewModel

// The shown screen hears the activity's pause and resume. With the firefighting feature on, home opens on its
// "Инциденты" tab and its onCreate loads only that tab; the resumed activity loads the main tab's content
// (HomeViewModel.onResume), and so does each return to the app.
@RunWith(RobolectricTestRunner::class)
class HomeResumeLoadTest {
    // Signs in and sets the code as the start command's example does, then waits for home.
    private fun home(activity: MainActivity): HomeViewModel {
        "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1".split(';').forEach { StartCommand.perform(activity, it) }
        val end = System.currentTimeMillis() + 10_000
        while (RouteService.controller.currentDestination?.route != "/home" && System.currentTimeMillis() < end) StartCommand.idle(100)
        return ViewModelProvider(activity)[HomeViewModel::class.java]
    }

    @Test
    fun theMainTabHasItsWidgetAfterSignInThoughHomeOpensOnFirefighting() {
        val activity = StartCommand.launchMain()
        val home = home(activity)
        assertEquals(HomeTab.Firefighting, home.selectedTab.value)
        val end = System.currentTimeMillis() + 10_000
        while (home.widgetsFlow.value.isEmpty() && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertEquals(listOf("Актуальное"), home.widgetsFlow.value.map { it.title })
    }

    @Test
    fun aReturnToTheAppReloadsTheShownHomesWidgets() {
        val activity = StartCommand.launchMain()
        home(activity)
        StartCommand.idle(2000)
        val server = StartCommand.server()
        fun widgetLoads() = server.requests().count { it.startsWith("GET /dashboard/widgets/actual") }
        val before = widgetLoads()
        // What the activity's observers hear when the app is left and come back to.
        (activity.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        (activity.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val end = System.currentTimeMillis() + 10_000
        while (widgetLoads() == before && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertTrue(widgetLoads() > before)
    }
}
