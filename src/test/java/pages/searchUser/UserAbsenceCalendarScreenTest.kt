package pages.searchUser

import activities.StartCommand
import app.ui.RouteService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A colleague's absence calendar from the started app: the card's menu's "Календарь отсутствий" opens /user/absence-calendar for the
// colleague, titled with their name, with this year's absences from the stand-in's directory (not another's).
@RunWith(RobolectricTestRunner::class)
class UserAbsenceCalendarScreenTest {
    @Test
    fun showsAColleaguesAbsencesOfTheYear() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user/u1")
        StartCommand.waitShown(activity, "Логин")
        StartCommand.perform(activity, "tap:Меню")
        StartCommand.perform(activity, "tap:Календарь отсутствий")
        StartCommand.waitShown(activity, "Отпуск")
        val shown = StartCommand.shown(activity)
        assertTrue(shown.toString(), "Анна Смирнова" in shown && "Командировка" !in shown)
    }
}
