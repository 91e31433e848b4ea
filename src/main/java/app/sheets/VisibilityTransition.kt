/*
 * Runs, by variant, a lifecycle hook on the view model and then reports a visibility state through
 * the service locator. Variant 2 reports Paused without calling a hook. Any variant other than 0
 * to 3 reports no state; it emits a marker event and then calls onCreate.
 */
package app.sheets

import events.ItemMarkerE
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

// Shared body of the visibility callbacks; the step to run is picked by [variant].
class VisibilityTransition(
    private val viewModel: BaseViewModel,
    private val variant: Int,
) {
    suspend operator fun invoke(sl: ServiceLocator) {
        when (variant) {
            0 -> {
                viewModel.onStart()
                viewModel.collectState(sl, VisibilityState.Appeared)
            }
            1 -> {
                viewModel.onStop()
                viewModel.collectState(sl, VisibilityState.Disappeared)
            }
            2 -> {
                viewModel.collectState(sl, VisibilityState.Paused)
            }
            3 -> {
                viewModel.onDestroy()
                viewModel.collectState(sl, VisibilityState.Resumed)
            }
            else -> {
                // The marker event carries an empty list and this view model, and it is emitted
                // before onCreate runs.
                sl.eventBus.emitValue(ItemMarkerE(emptyList(), viewModel))
                viewModel.onCreate()
            }
        }
    }
}
