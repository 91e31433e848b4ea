/*
 * Adds a sendFeedback action to the base model: the instance method forwards to the static one,
 * which launches a FeedbackTask for the model through launchIo on the IO dispatcher.
 */
package viewmodels.base

import app.sheets.FeedbackTask
import app.sheets.ScreenStates
import app.sheets.ViewState

open class BaseViewModelWithFeedback(
    initialState: ViewState = ScreenStates.idleState
) : BaseViewModel(initialState) {

    /** Opens the feedback sheet over this model's screen. */
    fun sendFeedback() {
        sendFeedback(this)
    }

    companion object {

        @JvmStatic
        fun sendFeedback(
            viewModel: BaseViewModelWithFeedback
        ){
            viewModel.launchIo(
                FeedbackTask(viewModel, true)::invoke
            )
        }
    }
}
