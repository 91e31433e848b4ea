package viewmodels.base

import sheets.DefaultViewState
import sheets.FeedbackTask
import app.sheets.ViewState

open class BaseViewModelWithFeedback(
    initialState: ViewState = DefaultViewState
) : BaseViewModel(initialState) {

    companion object {

        @JvmStatic
        fun sendFeedback(
            viewModel: BaseViewModelWithFeedback
        ){
            // Launched on the IO dispatcher in the model's scope; returns without waiting for it.
            viewModel.launchIo(
                FeedbackTask(viewModel, true, null, 0)
            )
        }
    }
}
