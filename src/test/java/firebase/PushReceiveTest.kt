package firebase

import activities.BiometricDevice
import activities.StartCommand
import android.app.Activity
import app.db.JdbcNotifications
import app.ui.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Pushes from the start: a new push token that Firebase hands the messaging service reaches the
 * server, and a push that the stand-in sender encrypts to the device's key is opened, kept and
 * listed among the notifications, whose details open.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiveTest {

    @Test
    fun theTokenReachesTheServerAndAReceivedPushIsListed() {
        BiometricDevice.install()
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        JdbcNotifications.install()

        StartCommand.perform(current(), "token:device-token-1")
        StartCommand.waitUntil("the token on the server") {
            StartCommand.server().collection("push-tokens").any { it["token"] == "device-token-1" }
        }

        StartCommand.perform(current(), "push:Пропуск готов=Заберите его на ресепшене")
        StartCommand.perform(current(), "route:/notifications")
        StartCommand.waitUntil("the received notification") { "Пропуск готов" in texts() }
        StartCommand.perform(current(), "tap:Пропуск готов")
        StartCommand.waitUntil("its details") { "Заберите его на ресепшене" in texts() }
    }

    private fun current(): Activity = AppContext.activity!!

    private fun texts() = StartCommand.texts(current())
}
