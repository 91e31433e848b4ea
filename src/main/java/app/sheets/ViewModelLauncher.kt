/*
 * Runs a view-model entry point picked by variant and passes most of them a VisibilityTransition
 * with the same variant as the block to run. Variant 0 goes through executeWithState, variants 1
 * to 3 through runWithState, and variant 4 through runLoading on the loading flow. Only variant 4
 * returns its call's result; all the others return Unit.
 */
package app.sheets

import kotlinx.coroutines.CoroutineScope
import viewmodels.base.BaseViewModel

class ViewModelLauncher(
    private val viewModel: BaseViewModel,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> {
                // The initial state is passed only while ready is set; ready is cleared once
                // executeWithState returns, so a later variant-0 call passes null.
                val state = if (viewModel.ready) viewModel.initialState else null
                viewModel.executeWithState(
                    state = state,
                    alert = null,
                    block = VisibilityTransition(viewModel, 0)::invoke
                )
                viewModel.ready = false
            }
            1 -> {
                viewModel.runWithState(
                    block = VisibilityTransition(viewModel, 1)::invoke
                )
            }
            2 -> {
                viewModel.runWithState(
                    block = VisibilityTransition(viewModel, 2)::invoke
                )
            }
            3 -> {
                viewModel.runWithState(
                    block = VisibilityTransition(viewModel, 3)::invoke
                )
            }
            4 -> {
                return viewModel.runLoading(
                    flow = viewModel.loadingFlow(),
                    block = VisibilityTransition(viewModel, 4)::invoke
                )
            }
            else -> {
                // Any other variant calls onMain and builds no transition.
                viewModel.onMain()
            }
        }
        return Unit
    }
}
