package pages.searchUser

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.toMonth
import viewmodels.employees.UserTeamAbsenceViewModel

// The team's absences from the started app: /user-team/absence names the signed-in user's team and its members from
// the stand-in's directory; stepped by the header's arrows to July, it shows the July absence of the team's calendar
// and not the one of March.
@RunWith(RobolectricTestRunner::class)
class UserTeamAbsenceScreenTest {
    @Test
    fun showsTheTeamsAbsencesOfTheMonth() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user-team/absence")
        StartCommand.waitShown(activity, "Мария Козлова")
        assertTrue(StartCommand.shown(activity).toString(), StartCommand.shown(activity).containsAll(listOf("Поддержка", "Анна Смирнова")))
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[UserTeamAbsenceViewModel::class.java]
        while (model.selectedDateState.value!!.toMonth().monthValue != 7) {
            val month = model.selectedDateState.value!!.toMonth()
            MonthStepAction(month, model, if (month.monthValue > 7) 0 else 1)()
            StartCommand.idle(100)
        }
        StartCommand.waitShown(activity, "Отпуск")
        assertTrue(StartCommand.shown(activity).toString(), "Командировка" !in StartCommand.shown(activity))
    }
}
