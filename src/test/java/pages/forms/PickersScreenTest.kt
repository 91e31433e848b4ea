package pages.forms

import activities.StartCommand
import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The user and department pickers opened from the started app with the stand-in server's search addresses: each
// lists what the server holds and narrows it to what a typed search finds.
@RunWith(RobolectricTestRunner::class)
class PickersScreenTest {
    private fun shows(activity: Activity, text: String, expected: Boolean = true): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            if (StartCommand.nodes(activity).any { it.config.toString().contains(text) } == expected) return expected
            StartCommand.idle(200)
        }
        return !expected
    }

    private fun steps(activity: Activity, steps: String) = steps.split(';').forEach { StartCommand.perform(activity, it) }

    @Test
    fun eachPickerListsTheServersEntriesAndNarrowsThemToTheSearch() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        steps(activity, "wait:1500;route:/users-search?fetchUrl=%2Fusers%2Fsearch&title=Сотрудники")
        assertTrue(shows(activity, "Анна Смирнова") && shows(activity, "Мария Козлова"))
        steps(activity, "tap:Поиск;type:Поиск=козлова")
        assertFalse(shows(activity, "Анна Смирнова", expected = false))
        assertTrue(shows(activity, "Мария Козлова"))

        steps(activity, "route:/departments-search?fetchUrl=%2Fdepartments%2Fsearch&title=Подразделения")
        assertTrue(shows(activity, "Бухгалтерия"))
        steps(activity, "tap:Поиск;type:Поиск=отдел")
        assertFalse(shows(activity, "Бухгалтерия", expected = false))
        assertTrue(shows(activity, "Отдел инфраструктуры"))
    }
}
