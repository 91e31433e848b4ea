package pages.ppinfo

import activities.StartCommand
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.ui.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat's info action shows the chat's description (a GenericContent) in its sheet, GenericContentBottomSheet, on the
 * modal page under the chat's title.
 */
@RunWith(RobolectricTestRunner::class)
class GenericContentBottomSheetTest {

    @Test
    fun theChatsInfoShowsItsDescriptionInTheSheet() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/chat/support")
        StartCommand.waitUntil("the chat") { StartCommand.texts(activity).any { it.contains("Служба поддержки") } }
        StartCommand.perform(activity, "tap:Navigation bar icon")
        StartCommand.waitUntil("the info sheet") { page() != null }
        assertTrue(views(page()!!).filterIsInstance<TextView>().any { it.text.toString() == "Служба поддержки" })
        StartCommand.waitUntil("the description") { StartCommand.texts(activity).any { it.contains("Отвечаем в рабочее время") } }
    }

    private fun page() = AppContext.activity?.supportFragmentManager?.findFragmentByTag("c7.g")?.view
        ?.takeIf { views(it).any { v -> v is ComposeView } }

    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
