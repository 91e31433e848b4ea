/*
 * Runs one suspend action on a WebViewModel, chosen by variant. Variant 1 runs a variant 0
 * instance inside executeWithState with ViewState.states, and variant 0 awaits the model's
 * deferred.
 */
package app.webview

import app.coroutines.ViewModelSuspendBlock
import app.keyed.ViewModelFlowCollector
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.obnevex.AppTaskLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import viewmodels.webView.WebViewModel

class WebViewCoroutine(
    val viewModel: WebViewModel,
    val variant: Int,
) {
    suspend operator fun invoke() {
        when (variant) {
            // Throws NullPointerException when deferred is null.
            0 -> viewModel.deferred!!.await()
            1 -> {
                val screenState: ScreenStates = ViewState.states
                viewModel.executeWithState(screenState, null) {
                    WebViewCoroutine(viewModel, 0)()
                }
            }

            // An event is dropped when another follows within 200 ms, and collectLatest cancels
            // the running handler when a new value arrives.
            2 -> viewModel.events.debounce(200L).collectLatest(ViewModelFlowCollector(viewModel, null, 17))

            3 -> viewModel.runWithState(block = ViewModelSuspendBlock(viewModel, null, 17))

            // collecting a shared flow never completes
            else -> viewModel.events.collect(AppTaskLambda(viewModel, 19))
        }
    }
}
