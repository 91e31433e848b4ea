package app.sheets

import app.banner.MTSModalPageFragment
import app.ui.FragmentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pages.home.FeedbackFragment
import viewmodels.base.BaseViewModelWithFeedback

/**
 * Opens the feedback sheet (FeedbackFragment) over the screen whose view model asked for it.
 * With onMain set the sheet is shown from the main dispatcher, as fragments must be.
 */
class FeedbackTask(
    private val viewModel: BaseViewModelWithFeedback,
    private val onMain: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (onMain) withContext(Dispatchers.Main) { show() } else show()
    }

    private suspend fun show() {
        println("${viewModel::class.simpleName} -> feedback")
        FragmentHelper.runWithFragmentManager { _, fragmentManager ->
            // The sheet is the modal page's content; "c7.g" is the tag FragmentHelper waits on.
            MTSModalPageFragment(contentFragment = FeedbackFragment()).show(fragmentManager, "c7.g")
        }
    }
}
