package pages.track

import activities.StartCommand
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.AppContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tracked entity's route with action=project: the destination hands its route to TrackEntityViewModel.onRoute
 * once the entity has loaded, which shows the project's sheet (TrackProjectBottomSheet) under the project's name.
 */
@RunWith(RobolectricTestRunner::class)
class TrackProjectSheetTest {

    @Test
    fun theProjectActionOpensTheProjectSheet() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/track/TRACK-1?action=project")
        StartCommand.waitUntil("the project's sheet") { sheetTexts().any { it == "Трекер" } }
    }

    /** The texts of the modal page (its title first). */
    private fun sheetTexts(): List<String> {
        val page = AppContext.activity?.supportFragmentManager?.findFragmentByTag("c7.g")?.view ?: return emptyList()
        fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        return views(page).filterIsInstance<TextView>().map { it.text.toString() }
    }
}
