package viewmodels.userCard

import activities.StartCommand
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A user's card from the started app: /user/u1 shows the stand-in directory's name, job and contacts of u1.
@RunWith(RobolectricTestRunner::class)
class UserCardViewModelTest {
    @Test
    fun showsTheUsersCard() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user/u1")
        fun shown() = StartCommand.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        val end = System.currentTimeMillis() + 10000
        while ("Анна Смирнова" !in shown() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertTrue(shown().toString(), shown().containsAll(listOf("Анна Смирнова", "Руководитель отдела поддержки", "Почта", "u1@example.com", "Логин", "u1")))
    }
}
