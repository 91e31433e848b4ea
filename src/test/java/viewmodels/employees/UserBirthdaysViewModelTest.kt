package viewmodels.employees

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Birthdays from the started app: the route shows today's group from the stand-in's directory with the one
// colleague whose birthday is today, by name in the list's birthday row (ComposableLambda2's page 1), and no one else.
@RunWith(RobolectricTestRunner::class)
class UserBirthdaysViewModelTest {
    @Test
    fun showsTodaysBirthdays() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/birthdays")
        fun shown() = StartCommand.shown(activity)
        val end = System.currentTimeMillis() + 10000
        while ("Иван Петров" !in shown() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertTrue(shown().toString(), shown().containsAll(listOf("Дни рождения", "Сегодня", "Иван Петров")))
        assertTrue(shown().toString(), "u2" !in shown() && "Анна Смирнова" !in shown())
    }
}
