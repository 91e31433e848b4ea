package viewmodels.services

import activities.StartCommand
import app.ui.RouteService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's "Сервисы" tab: the configuration's services show as cards; a card opens the app's screen for its link.
@RunWith(RobolectricTestRunner::class)
class ServicesViewModelTest {
    @Test
    fun showsTheConfiguredServices() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/services")
        StartCommand.waitUntil("the services") { "Сервис-деск" in StartCommand.texts(activity).joinToString() }
        StartCommand.perform(activity, "tap:Сервис-деск")
        StartCommand.waitUntil("the service desk") { RouteService.controller.currentDestination?.route == "/service-desk" }
    }
}
