package pages.searchUser

import activities.StartCommand
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A colleague's absence calendar from the started app: the card's "Отсутствия" opens /user/absence-calendar for the
// colleague, titled with their name, with this year's absences from the stand-in's directory (not another's).
@RunWith(RobolectricTestRunner::class)
class UserAbsenceCalendarScreenTest {
    @Test
    fun showsAColleaguesAbsencesOfTheYear() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.waitUntil("home") { RouteService.controller.currentDestination?.route == "/home" }
        fun shown() = StartCommand.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        StartCommand.perform(activity, "route:/user/u1")
        StartCommand.waitUntil("u1's card") { "Календарь отсутствий" in shown() }
        StartCommand.perform(activity, "tap:Отсутствия")
        StartCommand.waitUntil("the absence calendar") { "Отпуск" in shown() }
        assertTrue(shown().toString(), "Анна Смирнова" in shown() && "Командировка" !in shown())
    }
}
