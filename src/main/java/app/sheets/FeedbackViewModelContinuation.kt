/*
 * Its invokeSuspend ignores result and returns whatever viewModel.submitFeedback returns.
 */
package app.sheets

import viewmodels.base.FeedbackBottomSheetViewModel

class FeedbackViewModelContinuation(
    private val viewModel: FeedbackBottomSheetViewModel,
) {
    suspend fun invokeSuspend(result: Any?): Any? {
        return viewModel.submitFeedback()
    }
}
