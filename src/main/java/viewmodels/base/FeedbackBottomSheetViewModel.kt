package viewmodels.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import scopes.scopeOf

class FeedbackBottomSheetViewModel : BaseViewModel() {
    /**
     * initState
     */
    val feedbackItems: MutableStateFlow<List<Any>> = initValue<List<Any>>(emptyList())
    val isSending: MutableStateFlow<Boolean> = initValue(false)
    val feedbackText: MutableStateFlow<String> = initValue("")

    /**
     * flow state
     */
    val feedbackItemsState: StateFlow<List<Any>> = feedbackItems.asStateFlow()

    /**
     * flow state
     */
    val sendingState: StateFlow<Boolean> = feedbackItems.map { it.isEmpty() }
        .stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, true)
    val sendingStateFlow: StateFlow<Boolean> = isSending.asStateFlow()

    /**
     * flow state
     */
    val feedbackTextState: StateFlow<Boolean> = feedbackText.map { it.isNotBlank() }
        .stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, false)

    /**
     * If safeAwait does not run the block up to the assignment, the feedback is still sent with a
     * null request.
     */
    suspend fun submitFeedback(): Any? {
        var request: Any? = null
        safeAwait {
            request = createFeedbackRequest()
        }
        val result = withLoading(isSending) {
            sendFeedback(feedbackText.value, request)
        }
        // The typed text is cleared only inside the handle block, so it is kept whenever that
        // block does not run.
        return result.handle {
            feedbackText.value = ""
        }
    }
}
