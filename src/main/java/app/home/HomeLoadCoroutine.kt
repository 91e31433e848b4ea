package app.home

import app.forms.PageLoadingCoroutine
import observability.ScenarioActionSuspend
import viewmodels.home.HomeViewModel

class HomeLoadCoroutine(
    val viewModel: HomeViewModel,
    val key: String,
    val variant: Int,
) {
    suspend operator fun invoke() {
        // variant picks which block is run with the view model's state handling
        when (variant) {
            // Only 0 selects page loading; every other value, including negatives, falls through
            // to ScenarioActionSuspend.
            0 -> viewModel.runWithState(block = PageLoadingCoroutine(key, null, 7))

            else -> viewModel.runWithState(block = ScenarioActionSuspend(key, null, 24))
        }
    }
}
