package pages.forms

import activities.StartCommand
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A form that the stand-in server describes, opened from the started app: its items are drawn, sending it with
// its required "Тема" empty is refused with the server's message, and once filled it is sent and the answer shown.
@RunWith(RobolectricTestRunner::class)
class FormScreenTest {
    private fun shows(activity: Activity, text: String): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            if (StartCommand.nodes(activity).any { it.config.toString().contains(text) }) return true
            StartCommand.idle(200)
        }
        return false
    }

    // The server's refusal shows in the app's dialog (the modal card), a window of its own.
    private fun alertSays(text: String): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            if (StartCommand.dialogText(ru.telvolin.app.R.id.mtsModalCardText)?.contains(text) == true) return true
            StartCommand.idle(200)
        }
        return false
    }

    private fun steps(activity: Activity, steps: String) = steps.split(';').forEach { StartCommand.perform(activity, it) }

    @Test
    fun aFormIsRefusedWithARequiredItemEmptyThenFilledAndSent() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        steps(activity, "wait:1500;route:/form/%2Fforms%2Fvacation")
        assertTrue(shows(activity, "Вид отпуска"))
        assertTrue(shows(activity, "Время выхода"))

        steps(activity, "tap:ОТПРАВИТЬ")
        assertTrue(alertSays("Заполните поле «Тема»"))
        steps(activity, "tap:Повторить;type:Тема=Отпуск летом;tap:Выберите из списка;tap:Ежегодный;tap:ОТПРАВИТЬ")
        assertTrue(shows(activity, "Заявка на отпуск отправлена"))

        val sent = StartCommand.server().collection("form-answers").single()
        assertEquals(listOf("Отпуск летом", "annual", "city", "7"), listOf(sent["topic"], sent["kind"], sent["place"], sent["days"]))
    }
}
