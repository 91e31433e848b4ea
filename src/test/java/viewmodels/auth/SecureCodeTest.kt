package viewmodels.auth

import activities.MainActivity
import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ui.AuthManager
import app.ui.RouteService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The secure code as the started app asks for it: set twice after sign-in, then asked at each new start. */
@RunWith(RobolectricTestRunner::class)
class SecureCodeTest {

    @Test
    fun theCodeIsSetTwiceThenANewStartLocksAndOnlyTheRightCodeUnlocks() {
        var activity: Activity = StartCommand.launchMain()
        StartCommand.perform(activity, "tap:Войти")
        waitFor { route() == "/auth" }
        StartCommand.perform(activity, "web:Войти")
        waitFor { route() == "/secure-code-setup" }

        // A confirmation that differs is refused and both entries are asked again.
        "11112222".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { "Коды не совпадают" in texts(activity) }
        waitFor { "Повторите код" in texts(activity) }
        "11111111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { route() == "/home" }
        assertEquals("1111", MainActivity.services.secureStorage.getString("secure-code"))

        activity = StartCommand.restart(activity)
        waitFor { route() == "/secure-code" }
        "1234".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { "Неверный код" in texts(activity) }
        waitFor { "Введите код доступа" in texts(activity) }
        assertEquals(1, MainActivity.services.secureStorage.getInt("secure-code-attempt"))
        "1111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { route() == "/home" }
        // The unlock starts the count of wrong codes over.
        waitFor { MainActivity.services.secureStorage.getInt("secure-code-attempt") == null }
        // The unlock's own navigation home follows the reset on the main thread: it lands within this test.
        StartCommand.idle(1000)
    }

    @Test
    fun backspaceTakesFromTheConfirmationFirstAndOnlyFourDigitsMakeTheCode() {
        val activity = StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
        }
        waitFor { route() == "/secure-code-setup" }
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[SecureCodeSetupViewModel::class.java]

        "12345".forEach { StartCommand.perform(activity, "tap:$it") }
        assertEquals("1234" to "5", model.firstPart.value to model.secondPart.value)
        model.popDigit()
        model.popDigit()
        assertEquals("123" to "", model.firstPart.value to model.secondPart.value)
        "41234".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { route() == "/home" }
        assertEquals("1234", MainActivity.services.secureStorage.getString("secure-code"))
    }

    @Test
    fun theThirdWrongCodeWarnsTheFourthAsksTheFifthSignsOut() {
        var activity: Activity = StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
        }
        waitFor { route() == "/secure-code-setup" }
        "11111111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { route() == "/home" }
        activity = StartCommand.restart(activity)
        waitFor { route() == "/secure-code" }

        repeat(2) { wrongCode(activity) }
        assertNull(ShadowToast.getTextOfLatestToast())
        wrongCode(activity)
        waitFor { ShadowToast.getTextOfLatestToast() == "Осталось 2 попытки" }
        wrongCode(activity)
        assertEquals("Осталась 1 попытка", dialogTitle())
        assertEquals(true, (MainActivity.services.auth as AuthManager).isAuthorized())
        // The last one signs out before it says so.
        "2222".forEach { StartCommand.perform(activity, "tap:$it") }
        assertEquals("Попытки кончились", dialogTitle())
        assertFalse((MainActivity.services.auth as AuthManager).isAuthorized())
    }

    private fun wrongCode(activity: Activity) {
        "2222".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { "Неверный код" in texts(activity) }
        waitFor { "Введите код доступа" in texts(activity) }
    }

    private fun route() = RouteService.controller.currentDestination?.route

    private fun texts(activity: Activity): List<String> =
        StartCommand.nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun dialogTitle(): String? = StartCommand.takeDialog()

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
