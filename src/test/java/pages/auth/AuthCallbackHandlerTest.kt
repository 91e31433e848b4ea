package pages.auth

import activities.StartCommand
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.auth.AuthViewModel

/** The sign-in page's links: only the app's two callback addresses finish the sign-in, any other stays with the page. */
@RunWith(RobolectricTestRunner::class)
class AuthCallbackHandlerTest {

    @Test
    fun onlyTheTwoCallbackAddressesFinishTheSignIn() {
        val activity = StartCommand.launchMain()
        StartCommand.perform(activity, "tap:Войти")
        waitFor { route() == "/auth" }
        val handler = AuthCallbackHandler(ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[AuthViewModel::class.java])

        assertFalse(handler(Uri.parse("https://sso.example/callback?code=demo")))
        assertFalse(handler(null))
        StartCommand.idle()
        assertEquals("/auth", route())

        assertTrue(handler(Uri.parse("demoapp://callback?code=demo")))
        waitFor { route() == "/secure-code-setup" }
    }

    private fun route() = RouteService.controller.currentDestination?.route

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
