package pages.duty

import activities.StartCommand
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.app.AlertDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

// A duty team's schedule from the started app: the team's card in /duty opens /duty/{ID} on today, with the members
// on duty today (the stand-in's "Сетевая поддержка": Анна Смирнова Monday to Wednesday, Иван Петров Thursday to
// Sunday); a day of the other shift shows its member; the bar's menu opens the members sheet and the schedule sheet.
@RunWith(RobolectricTestRunner::class)
class DutyScheduleScreenTest {
    private fun onDuty(day: LocalDate) = if (day.dayOfWeek.value <= 3) "Анна Смирнова" else "Иван Петров"

    // The bar's actions are icons without a label, the star and then the menu.
    private fun openMenu(activity: android.app.Activity) {
        fun label(n: SemanticsNode): String = n.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() +
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString().orEmpty() + n.children.joinToString("") { label(it) }
        StartCommand.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label(it).isEmpty() }[1]
            .config[SemanticsActions.OnClick].action?.invoke()
        StartCommand.idle()
    }

    // The menu's options sheet lists its items; one is chosen as a tap on its row.
    private fun choose(activity: android.app.Activity, item: String) {
        openMenu(activity)
        StartCommand.waitUntil("the menu") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val rows = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until rows.adapter.count).first { rows.adapter.getItem(it).toString() == item }
        rows.performItemClick(null, index, index.toLong())
        StartCommand.idle()
    }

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

        choose(activity, "Состав команды")
        StartCommand.waitUntil("the team's members") { shown().containsAll(listOf("Анна Смирнова", "Иван Петров")) }
        choose(activity, "Мои дежурства")
        StartCommand.waitShown(activity, "Пн–Ср, 09:00–21:00")
        assertTrue(shown().toString(), "Чт–Вс, 09:00–21:00" in shown())
    }
}
