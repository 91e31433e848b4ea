package viewmodels.auth

import activities.MainActivity
import activities.StartCommand
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import codestate.SecureCodeState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import dev.evnotra.grant.impl.GrantRequestActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import pages.auth.AuthCallbackHandler

/** The secure code as the started app asks it: set twice, then asked again at the next start. */
@RunWith(RobolectricTestRunner::class)
class SecureCodeTest {

    @Test
    fun aMismatchIsRefusedThenTheCodeLocksTheNextStart() {
        var activity = StartCommand.launchMain()
        StartCommand.perform(activity, "tap:Войти")
        showsWithin("/auth")
        AuthCallbackHandler(ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[AuthViewModel::class.java])(Uri.parse("democorp://callback?code=demo"))
        showsWithin("/secure-code-setup")
        val setup = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[SecureCodeSetupViewModel::class.java]

        // 1111 then 2222: refused, both entries start over.
        "11112222".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { setup.step.value == SecureCodeState.ErrorCode }
        waitFor { setup.firstPart.value.isEmpty() && setup.step.value == SecureCodeState.Default }
        "11111111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { MainActivity.services.secureStorage.getString("secure-code") == "1111" }

        // The new session asks for notifications through the grant request activity, which
        // returns the answer to the app.
        val application = RuntimeEnvironment.getApplication()
        var asked: Intent? = null
        waitFor { (asked ?: shadowOf(application).nextStartedActivity).also { asked = it }?.component?.className == GrantRequestActivity::class.java.name }
        val grant = Robolectric.buildActivity(GrantRequestActivity::class.java, asked).setup().get()
        val request = shadowOf(grant).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        @Suppress("DEPRECATION")
        grant.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { GrantRequestActivity.pendingRequests.isEmpty() }
        close(grant)

        // The next start keeps the session and asks for the code.
        close(activity)
        activity = StartCommand.launchMain()
        showsWithin("/secure-code")
        val lock = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[SecureCodeViewModel::class.java]
        "1234".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { lock.step.value == SecureCodeState.ErrorCode }
        waitFor { lock.code.value.isEmpty() && lock.step.value == SecureCodeState.Default }
        assertEquals(1, MainActivity.services.secureStorage.getInt("secure-code-attempt"))

        "1111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { lock.step.value == SecureCodeState.Success }
        // The session is prepared and the failed attempt forgotten.
        waitFor { MainActivity.services.secureStorage.getInt("secure-code-attempt") == null }
    }

    @Test
    fun biometricsUnlockWhereTheCodeOffersIt() {
        var activity = StartCommand.launchMain()
        StartCommand.perform(activity, "tap:Войти")
        showsWithin("/auth")
        AuthCallbackHandler(ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[AuthViewModel::class.java])(Uri.parse("democorp://callback?code=demo"))
        showsWithin("/secure-code-setup")
        "11111111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { MainActivity.services.secureStorage.getString("secure-code") == "1111" }
        // Biometric unlock set up (the token its setup stores) on a device with strong biometrics
        // (Robolectric's stand-in for the sensor).
        MainActivity.services.secureStorage.putStringPref("encrypted-biometric-token", "token")
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

        close(activity)
        activity = StartCommand.launchMain()
        showsWithin("/secure-code")
        assertEquals(false, authenticated())
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { authenticated() }
    }

    /** The old start's window goes, as when its process ends (taps find the screen shown). */
    private fun close(activity: Activity) {
        activity.finish()
        activity.windowManager.removeViewImmediate(activity.window.decorView)
    }

    private fun authenticated() = Bundle().also { MainActivity.services.auth.onBundleRequired(it) }.getBoolean("UserIsAuthenticated")

    private fun showsWithin(route: String) {
        waitFor { RouteService.controller.currentDestination?.route == route }
        assertEquals(route, RouteService.controller.currentDestination?.route)
    }

    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(50)
        assertEquals(true, condition())
    }
}
