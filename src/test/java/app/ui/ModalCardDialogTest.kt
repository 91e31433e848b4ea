package app.ui

import activities.MainActivity
import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.app.R

/**
 * The app's dialogs show as the modal card (ClientHost.showForm through ShowDialogCoroutine and
 * ShowDialogAction): at the lock, "Забыли код?" asks on the card; its close button leaves the session, its
 * confirm button signs out.
 */
@RunWith(RobolectricTestRunner::class)
class ModalCardDialogTest {

    @Test
    fun theForgottenCodeAsksOnTheModalCardWhoseButtonsAnswer() {
        var activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        activity = StartCommand.restart(activity)
        StartCommand.waitShown(activity, "Забыли код?")

        StartCommand.perform(activity, "tap:Забыли код?")
        StartCommand.waitUntil("the card") { StartCommand.dialogText() == "Забыли код?" }
        assertEquals("Для восстановления потребуется выполнить повторную авторизацию", StartCommand.dialogText(R.id.mtsModalCardText))
        StartCommand.perform(activity, "tap:закрыть")
        StartCommand.waitUntil("the card closed") { StartCommand.dialogText() == null }
        assertTrue((MainActivity.services.auth as AuthManager).isAuthorized())

        StartCommand.perform(activity, "tap:Забыли код?")
        StartCommand.waitUntil("the card") { StartCommand.dialogText() == "Забыли код?" }
        StartCommand.perform(activity, "tap:к авторизации")
        StartCommand.waitUntil("the sign-out") { !(MainActivity.services.auth as AuthManager).isAuthorized() }
    }
}
