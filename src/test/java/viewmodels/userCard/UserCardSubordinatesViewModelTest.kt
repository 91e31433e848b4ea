package viewmodels.userCard

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A user's subordinates from the started app: the route lists the people the stand-in's directory has under the
// signed-in user, and a typed query keeps only the matching one.
@RunWith(RobolectricTestRunner::class)
class UserCardSubordinatesViewModelTest {
    @Test
    fun listsAndSearchesTheSubordinates() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        fun waitFor(check: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
        }
        StartCommand.perform(activity, "route:/user/employee/subordinates")
        waitFor { "Мария Козлова" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Иван Петров", "Мария Козлова")) && "Анна Смирнова" !in shown())

        StartCommand.perform(activity, "type:=козлова")
        waitFor { "Иван Петров" !in shown() }
        assertTrue(shown().toString(), "Мария Козлова" in shown() && "Иван Петров" !in shown())
    }
}
