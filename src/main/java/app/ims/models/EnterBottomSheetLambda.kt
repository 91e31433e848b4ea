/*
 * Runs one of two ActionSuspendLambda bodies through the view model's runWithState with no config,
 * and lets the caller choose which one with a variant number.
 */
package app.ims.models

import app.ui.actions.ActionSuspendLambda
import unnamed.ServiceLocator
import viewmodels.ims.ImsEnterBottomSheetViewModel

// variant picks which of the two shared bodies runs
class EnterBottomSheetLambda(private val viewModel: ImsEnterBottomSheetViewModel, private val variant: Int) {
    /**
     * Only 0 selects the first body, and every other value, negative ones included, falls to the
     * second.
     */
    suspend fun invoke(): Unit { when (variant) {
        0 -> viewModel.runWithState(null, ActionSuspendLambda(2, 15, null) as suspend (ServiceLocator) -> Unit)
        else -> viewModel.runWithState(null, ActionSuspendLambda(2, 16, null) as suspend (ServiceLocator) -> Unit)
    } }
}
