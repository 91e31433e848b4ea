package pages.forms

import activities.StartCommand
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A form's date item opens the calendar picker from its calendar icon: the sheet shows this month's days, a
// tapped day is taken into the field and sent as the form's "from"; the period item's icon opens the period
// picker, whose tapped days are taken (one day runs to itself) and the first sent as the form's "period".
@RunWith(RobolectricTestRunner::class)
class FormDatePickerTest {
    private fun shows(activity: android.app.Activity, text: String): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            if (StartCommand.texts(activity).any { it.contains(text) }) return true
            StartCommand.idle(200)
        }
        return false
    }

    private fun steps(activity: android.app.Activity, steps: String) = steps.split(';').forEach { StartCommand.perform(activity, it) }

    @Test
    fun aDayChosenOnTheCalendarIsTaken() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        steps(activity, "wait:1500;route:/form/%2Fforms%2Fvacation")
        assertTrue(shows(activity, "Вид отпуска"))
        steps(activity, "tap:Календарь")
        val today = LocalDate.now()
        val month = arrayOf("Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь",
            "Октябрь", "Ноябрь", "Декабрь")[today.monthValue - 1]
        assertTrue(shows(activity, "$month ${today.year}"))
        steps(activity, "tap:27;wait:500")
        val chosen = today.withDayOfMonth(27)
        assertTrue(shows(activity, "%02d.%02d.%d".format(27, chosen.monthValue, chosen.year)))

        // The period's icon opens the period picker: a period of one tapped day runs that day, one of two runs between them.
        fun day(d: Int) = "%02d.%02d.%d".format(d, today.monthValue, today.year)
        steps(activity, "tap:Календарь#2;tap:14;tap:ГОТОВО;wait:500")
        assertTrue(shows(activity, "${day(14)} – ${day(14)}"))
        steps(activity, "tap:Календарь#2;tap:16;tap:18;tap:ГОТОВО;wait:500")
        assertTrue(shows(activity, "${day(16)} – ${day(18)}"))

        steps(activity, "type:Тема=Отпуск;tap:Выберите из списка;tap:Ежегодный;tap:ОТПРАВИТЬ")
        assertTrue(shows(activity, "Заявка на отпуск отправлена"))
        val answer = StartCommand.server().collection("form-answers").single()
        assertEquals(chosen.toString(), answer["from"])
        assertEquals(today.withDayOfMonth(16).toString(), answer["period"])
    }
}
