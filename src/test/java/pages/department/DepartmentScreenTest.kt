package pages.department

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A department from the started app: a colleague's card's department opens the departments sheet (its path from the
// root), whose row leads to their department (/department/d1), which shows its
// path from the root and its people from the stand-in's directory (not the other team's); a tap on the root opens
// the root's department with its child departments.
@RunWith(RobolectricTestRunner::class)
class DepartmentScreenTest {
    @Test
    fun showsADepartmentWithItsPeople() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        StartCommand.perform(activity, "route:/user/u3")
        StartCommand.waitUntil("u3's department on the card") { "Отдел поддержки" in shown() }
        StartCommand.perform(activity, "tap:Подразделение")
        // The departments sheet: u3's department's path from the root; its row opens the department.
        StartCommand.waitUntil("the departments sheet") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val rows = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Компания", "Отдел поддержки"), (0 until rows.adapter.count).map { rows.adapter.getItem(it).toString() })
        rows.performItemClick(null, 1, 1)
        StartCommand.waitUntil("the department") { "Сотрудники" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Организационная структура", "Компания", "Отдел поддержки",
            "Сотрудник Демо", "Анна Смирнова", "Мария Козлова", "Открыть список сотрудников")))
        assertTrue(shown().toString(), "Иван Петров" !in shown())
        StartCommand.perform(activity, "tap:Компания")
        StartCommand.waitUntil("the root department") { "Подразделения" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Отдел поддержки", "Отдел инфраструктуры", "Бухгалтерия")))
    }
}
