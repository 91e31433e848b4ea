package viewmodels.userSettings

import activities.BiometricDevice
import activities.MainActivity
import activities.StartCommand
import android.os.Bundle
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/** Biometric unlock as the started app sets it up: user settings, its row, a finger; the next start offers it. */
@RunWith(RobolectricTestRunner::class)
class BiometricSetupTest {

    @Test
    fun theSettingsRowSetsUpBiometricUnlockForTheNextStart() {
        BiometricDevice.install()
        var activity = StartCommand.launchMain()
        StartCommand.signIn(activity)

        StartCommand.perform(activity, "route:/user-settings")
        StartCommand.perform(activity, "tap:Вход по биометрии")
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        BiometricDevice.confirm(activity)
        // The code, encrypted under the device key, is stored; the row says so.
        waitFor { MainActivity.services.secureStorage.getStringPref("encrypted-biometric-token") != null }
        waitFor { StartCommand.nodes(activity).any { it.config.toString().contains("Включён") } }

        activity = StartCommand.restart(activity)
        waitFor { RouteService.controller.currentDestination?.route == "/secure-code" }
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { Bundle().also { MainActivity.services.auth.onBundleRequired(it) }.getBoolean("UserIsAuthenticated") }
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
