package app.ui

import activities.MainActivity
import activities.StartCommand
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Sign-in as the started app runs it: the stand-in accepts the login, then the secure code guards it. */
@RunWith(RobolectricTestRunner::class)
class AuthManagerSignInTest {
    @Test
    fun signingInStoresTheSessionWrongCodesAreCountedAndSignOutForgetsIt() {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        assertFalse(auth.isAuthorized())

        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
            auth.saveSecureCode("1234")
        }
        StartCommand.idle()
        assertTrue(auth.isAuthorized())
        assertEquals("employee", auth.login)

        // A relaunch locks the app again; a wrong code counts, the right one unlocks.
        auth.authenticated = false
        runBlocking {
            assertFalse(auth.verifySecureCode("0000"))
            assertEquals(1, MainActivity.services.secureStorage.getInt("secure-code-attempt"))
            assertTrue(auth.verifySecureCode("1234"))
        }
        assertTrue(auth.authenticated)

        // Signing out forgets the session: the launch code then routes to sign-in.
        runBlocking { auth.logout(false) }
        assertFalse(auth.isAuthorized())
    }
}
