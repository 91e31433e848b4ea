package pages.duty

import activities.StartCommand
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

// A duty team's schedule from the started app: the team's card in /duty opens /duty/{ID} on today, with the members
// on duty today (the stand-in's "Сетевая поддержка": Анна Смирнова Monday to Wednesday, Иван Петров Thursday to
// Sunday); a day of the other shift shows its member.
@RunWith(RobolectricTestRunner::class)
class DutyScheduleScreenTest {
    private fun onDuty(day: LocalDate) = if (day.dayOfWeek.value <= 3) "Анна Смирнова" else "Иван Петров"

    @Test
    fun showsTheTeamsScheduleByDay() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        StartCommand.perform(activity, "route:/duty")
        StartCommand.waitShown(activity, "Сетевая поддержка")
        StartCommand.perform(activity, "tap:Сетевая поддержка")
        val today = LocalDate.now()
        StartCommand.waitShown(activity, "Дежурные, $today")
        assertTrue(shown().toString(), onDuty(today) in shown())

        // Another day of this month, of the other shift: its own member.
        val other = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }.first { onDuty(it) != onDuty(today) }
        StartCommand.nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "${other.dayOfMonth}" }
            .config[SemanticsActions.OnClick].action?.invoke()
        StartCommand.waitShown(activity, "Дежурные, $other")
        assertTrue(shown().toString(), onDuty(other) in shown() && onDuty(today) !in shown())
    }

    // The bar's menu (its second icon) opens the team's sheets: "Мои дежурства" the team's shifts (who, which days,
    // which hours), "Состав команды" its members with their roles.
    @Test
    fun opensTheTeamsSheetsFromTheMenu() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/duty")
        StartCommand.waitShown(activity, "Сетевая поддержка")
        StartCommand.perform(activity, "tap:Сетевая поддержка")
        StartCommand.waitUntil("the bar's menu") { StartCommand.texts(activity).count { it == "Navigation bar icon" } == 2 }
        StartCommand.perform(activity, "tap:Navigation bar icon#2")
        StartCommand.perform(activity, "tap:Мои дежурства")
        StartCommand.waitShown(activity, "Пн–Ср, 09:00–21:00")
        // Closed (as a swipe down closes it) before the menu opens the other.
        (activity.supportFragmentManager.findFragmentByTag("c7.g") as DialogFragment).dismiss()
        StartCommand.perform(activity, "tap:Navigation bar icon#2")
        StartCommand.perform(activity, "tap:Состав команды")
        StartCommand.waitShown(activity, "Инженер")
    }
}
