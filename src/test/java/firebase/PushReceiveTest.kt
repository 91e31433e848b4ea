package firebase

import activities.BiometricDevice
import activities.StartCommand
import android.app.Activity
import app.db.JdbcNotifications
import app.ui.AppContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pushes from the start: a new push token that Firebase hands the messaging service reaches the
 * server, and a push that the stand-in sender encrypts to the device's key is opened, kept and
 * listed among the notifications, whose details open; a link in them opens on a tap.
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

    @Test
    fun aLinkInTheDetailsOpensOnATap() {
        StartCommand.launchMain()
        StartCommand.connectNetwork()
        JdbcNotifications.install().insertNotification("n1", "Пропуск готов", null, "Пишите: help@example.org", null, null, null, "service-desk", false, 100L, false)
        StartCommand.perform(current(), "route:/notifications/n1")
        StartCommand.waitUntil("its details") { "Пишите: help@example.org" in texts() }
        val started = shadowOf(RuntimeEnvironment.getApplication())
        while (started.nextStartedActivity != null) {}
        // A tap on the address leaves the cursor in it.
        StartCommand.nodes(current()).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Пишите: help@example.org" }
            .config[SemanticsActions.SetSelection].action!!.invoke(10, 10, true)
        var opened: String? = null
        StartCommand.waitUntil("the mail app", 5_000) { opened = opened ?: started.nextStartedActivity?.dataString; opened != null }
        assertEquals("mailto:help@example.org", opened)
    }

    private fun current(): Activity = AppContext.activity!!

    private fun texts() = StartCommand.texts(current())
}
