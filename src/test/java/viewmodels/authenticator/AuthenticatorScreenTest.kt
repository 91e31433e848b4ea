package viewmodels.authenticator

import activities.StartCommand
import android.app.Activity
import app.ui.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The authenticator from the start: an account added by hand from its otpauth link shows the code
 * that RFC 4226 gives for its secret at counter 0 (a zero period), a malformed key is refused, and
 * the delete icon removes the account after it asks.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorScreenTest {

    @Test
    fun anAccountAddedByHandShowsItsCodeAndIsRemoved() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(current(), "route:/authenticator")
        StartCommand.waitUntil("the empty list") { "Аккаунтов пока нет" in texts() }
        // The first open shows the onboarding card, which is closed before another dialog can show.
        assertEquals("Examplify.Ключ", StartCommand.takeDialog())

        add("otpauth://totp/ACME:anna?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&period=0")
        StartCommand.waitUntil("the account's code") { "755 224" in texts() && "ACME: anna" in texts() }

        add("not base32!")
        StartCommand.idle(1000)
        assertTrue("a malformed key leaves the dialog open", "Ключ" in texts())
        StartCommand.perform(current(), "tap:Отмена")

        StartCommand.perform(current(), "tap:Delete account icon")
        StartCommand.waitUntil("the question") { StartCommand.dialogText() == "Удалить аккаунт?" }
        StartCommand.perform(current(), "tap:Удалить")
        StartCommand.waitUntil("the account removed") { "Аккаунтов пока нет" in texts() }
    }

    private fun add(key: String) {
        StartCommand.perform(current(), "tap:Добавить аккаунт")
        StartCommand.perform(current(), "tap:Добавить вручную")
        StartCommand.perform(current(), "type:Ключ=$key")
        StartCommand.perform(current(), "tap:Сохранить")
    }

    private fun current(): Activity = AppContext.activity!!

    private fun texts() = StartCommand.texts(current())
}
