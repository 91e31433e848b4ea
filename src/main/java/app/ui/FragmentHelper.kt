/*
 * Provides two helpers for the main activity: one adds a lifecycle observer carrying a navigation
 * bar color to a dialog, the other runs a block on the support fragment manager only when neither
 * of two tagged modal fragments is resumed, retrying once after half a second.
 */
package app.ui

import activities.MainActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.banner.ClearableFieldsViewModel
import app.banner.MTSModalPageFragment
import app.banner.ModalDialogFragment
import kotlinx.coroutines.delay
import ru.telvolin.app.R

object FragmentHelper {
    fun observeNavBarColor(dialogFragment: ModalDialogFragment) {
        // With no current activity the color can't be resolved, so no observer is added.
        AppContext.activity?.let { activity ->
            val color = ContextCompat.getColor(
                activity,
                R.color.navigationBarUnderBlurColor
            )
            dialogFragment.lifecycle.addObserver(DialogInsetsObserver(dialogFragment, color))
        }
    }

    /**
     * Returns null if there is no activity or a modal is still resumed after the retry, so that
     * null can't be told apart from a block that itself returned null.
     */
    suspend fun <T> runWithFragmentManager(
        block: (MainActivity, FragmentManager) -> T?
    ): T? {
        val activity = AppContext.activity ?: return null
        val modalPage = activity.supportFragmentManager.findFragmentByTag("c7.g") as ModalDialogFragment?
        if (modalPage == null || !modalPage.isResumed) {
            val clearableFields = activity.supportFragmentManager.findFragmentByTag("ck.r3") as ClearableFieldsViewModel?
            if (clearableFields == null || !clearableFields.isResumed) {
                return block(activity, activity.supportFragmentManager)
            }
        }
        // A modal is still on screen: give it time to close, then check once more
        delay(500L)
        val modalPageAfterDelay = activity.supportFragmentManager.findFragmentByTag("c7.g") as ModalDialogFragment?
        if (modalPageAfterDelay == null || !modalPageAfterDelay.isResumed) {
            val clearableFieldsAfterDelay = activity.supportFragmentManager.findFragmentByTag("ck.r3") as ClearableFieldsViewModel?
            if (clearableFieldsAfterDelay == null || !clearableFieldsAfterDelay.isResumed) {
                return block(activity, activity.supportFragmentManager)
            }
        }
        return null
    }
}
