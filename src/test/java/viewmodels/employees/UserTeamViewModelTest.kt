package viewmodels.employees

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// My team from the started app: the route shows the signed-in user's team, named in the bar, with its members
// from the stand-in's directory, and no one of another team.
@RunWith(RobolectricTestRunner::class)
class UserTeamViewModelTest {
    @Test
    fun showsTheTeam() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user-team")
        fun shown() = StartCommand.shown(activity)
        val end = System.currentTimeMillis() + 10000
        while ("Мария Козлова" !in shown() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertTrue(shown().toString(), shown().containsAll(listOf("Поддержка", "Сотрудник Демо", "Анна Смирнова", "Мария Козлова")))
        assertTrue(shown().toString(), "Иван Петров" !in shown())
    }
}
