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
        StartCommand.idle(1000)
        assertEquals("/auth", RouteService.controller.currentDestination?.route)

        // The sign-in page ends on the app's callback address.
        val entry = RouteService.controller.currentBackStackEntry!!
        AuthCallbackHandler(ViewModelProvider(entry)[AuthViewModel::class.java])(Uri.parse("democorp://callback?code=demo"))
        StartCommand.idle(1000)
        assertEquals("/secure-code-setup", RouteService.controller.currentDestination?.route)
    }
}
