package viewmodels.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

class FeedbackBottomSheetViewModel : BaseViewModel() {
    /**
     * initState
     */
    val feedbackItems: MutableStateFlow<List<Any>> = createState<List<Any>>(emptyList())
    val isSending: MutableStateFlow<Boolean> = createState(false)
    val feedbackText: MutableStateFlow<String> = createState("")

    /**
     * flow state
     */
    val feedbackItemsState: StateFlow<List<Any>> = feedbackItems.asStateFlow()

    /**
     * flow state
     */
    val sendingState: StateFlow<Boolean> = feedbackItems.map { it.isEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val sendingStateFlow: StateFlow<Boolean> = isSending.asStateFlow()

    /**
     * flow state
     */
    val feedbackTextState: StateFlow<Boolean> = feedbackText.map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * If runWithState does not run the block up to the assignment, the feedback is still sent with a
     * null request.
     */
    suspend fun submitFeedback(): Any? {
        var request: Any? = null
        runWithState {
            request = createFeedbackRequest()
        }
        val result = runLoading(isSending) {
            sendFeedback(feedbackText.value, request)
        }
        // The typed text is cleared only inside the onSuccess block, so it is kept whenever that
        // block does not run.
        return result.onSuccess {
            feedbackText.value = ""
        }
    }
}
