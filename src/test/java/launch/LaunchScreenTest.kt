package launch

import activities.StartCommand
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pages.auth.AuthCallbackHandler
import viewmodels.auth.AuthViewModel

/** The first screens as the started app shows them: launch, the sign-in page, then the code setup. */
@RunWith(RobolectricTestRunner::class)
class LaunchScreenTest {
    @Test
    fun aSignedOutUserSignsInFromTheLaunchScreen() {
        val activity = StartCommand.launchMain()
        assertEquals("/launch", RouteService.controller.currentDestination?.route)

        StartCommand.perform(activity, "tap:Войти")
        // The sign-in config comes from the server first.
        showsWithin("/auth")

        // The sign-in page ends on the app's callback address.
        val entry = RouteService.controller.currentBackStackEntry!!
        AuthCallbackHandler(ViewModelProvider(entry)[AuthViewModel::class.java])(Uri.parse("democorp://callback?code=demo"))
        showsWithin("/secure-code-setup")
    }

    private fun showsWithin(route: String, millis: Long = 10_000) {
        val end = System.currentTimeMillis() + millis
        while (RouteService.controller.currentDestination?.route != route && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertEquals(route, RouteService.controller.currentDestination?.route)
    }
}
