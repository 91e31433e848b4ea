package viewmodels.userCard

import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// A user's card from the started app: /user/u1 shows the stand-in directory's name, job and contacts of u1;
// the login row copies the login, the phone row offers its actions in a sheet.
@RunWith(RobolectricTestRunner::class)
class UserCardViewModelTest {
    @Test
    fun showsTheUsersCard() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user/u1")
        fun shown() = StartCommand.shown(activity)
        val end = System.currentTimeMillis() + 10000
        while ("Анна Смирнова" !in shown() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertTrue(shown().toString(), shown().containsAll(listOf("Анна Смирнова", "Руководитель отдела поддержки", "Почта", "u1@example.com", "Логин", "u1")))
        StartCommand.perform(activity, "tap:Логин")
        StartCommand.idle(500)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("u1", clipboard?.primaryClip?.getItemAt(0)?.text?.toString())
        StartCommand.perform(activity, "tap:Телефон")
        while (ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true && System.currentTimeMillis() < end + 5000) StartCommand.idle(100)
        val sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Выберите действие", sheet.title?.toString())
        assertEquals(listOf("Скопировать номер", "Сохранить контакт", "Позвонить", "Отправить SMS"), sheet.items.map { it.toString() })
    }

    @Test
    fun theMailRowCopiesTheAddress() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user/u1")
        val end = System.currentTimeMillis() + 10000
        while ("u1@example.com" !in StartCommand.shown(activity) && System.currentTimeMillis() < end) StartCommand.idle(100)
        StartCommand.perform(activity, "tap:Почта")
        while (ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true && System.currentTimeMillis() < end + 5000) StartCommand.idle(100)
        val sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Написать на почту", "Скопировать"), sheet.items.map { it.toString() })
        sheet.clickOnItem(1)
        StartCommand.idle(500)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("u1@example.com", clipboard?.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
