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
// The date, period and time fields take what reads as one (12.13.2026 is no date, so "from" is not sent).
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
        steps(activity, "tap:Повторить;type:Тема=Отпуск летом;tap:Выберите из списка;tap:Ежегодный;" +
            "type:дд.мм.гггг=12.13.2026;type:дд.мм.гггг –=01.02.2026 – 05.02.2026;type:чч:мм=09:30;tap:ОТПРАВИТЬ")
        assertTrue(shows(activity, "Заявка на отпуск отправлена"))

        val sent = StartCommand.server().collection("form-answers").single()
        assertEquals(listOf("Отпуск летом", "annual", "city", "7"), listOf(sent["topic"], sent["kind"], sent["place"], sent["days"]))
        assertEquals(listOf(null, "2026-02-01", "09:30"), listOf(sent["from"], sent["period"], sent["at"]))
    }
}
