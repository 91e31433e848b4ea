package pages.userCard

import activities.StartCommand
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The card's quick actions: "Позвонить" offers the call and the SMS, and the call dials the user's phone.
@RunWith(RobolectricTestRunner::class)
class QuickActionsTest {
    @Test
    fun callDialsTheUsersPhone() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/user/u1")
        StartCommand.waitShown(activity, "ПОЗВОНИТЬ")
        assertTrue(StartCommand.shown(activity).toString(), "НАПИСАТЬ" in StartCommand.shown(activity))
        StartCommand.perform(activity, "tap:ПОЗВОНИТЬ")
        StartCommand.waitUntil("the phone's sheet") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Позвонить", "Отправить SMS"), sheet.items.map { it.toString() })
        sheet.clickOnItem(0)
        StartCommand.idle(500)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent?.action)
        assertTrue(intent?.data.toString(), intent?.data.toString().startsWith("tel:+7"))
    }
}
