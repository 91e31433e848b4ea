package pages.track

import activities.StartCommand
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.AppContext
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tracked entity's comment written in the tracker's editor: the comments list shows only its button, which opens
 * the comment's sheet (TrackCommentBottomSheet) on the modal page with the comment's formatted text.
 */
@RunWith(RobolectricTestRunner::class)
class TrackCommentSheetTest {

    @Test
    fun aFormattedCommentOpensInItsSheet() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/track/TRACK-1/comments")
        StartCommand.waitUntil("the comments") { shows(activity, "ОТКРЫТЬ КОММЕНТАРИЙ") }
        assertFalse(sheetTexts().any { "собрать требования" in it })
        StartCommand.idle(1000)
        StartCommand.perform(activity, "tap:ОТКРЫТЬ КОММЕНТАРИЙ")
        StartCommand.waitUntil("the comment's sheet") { sheetTexts().any { "собрать требования" in it } }
    }

    private fun shows(activity: Activity, text: String) = StartCommand.texts(activity).any { it.contains(text) }

    /** The texts of the modal page (its title, the markdown's text views). */
    private fun sheetTexts(): List<String> {
        val page = AppContext.activity?.supportFragmentManager?.findFragmentByTag("c7.g")?.view ?: return emptyList()
        fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        return views(page).filterIsInstance<TextView>().map { it.text.toString() }
    }
}
