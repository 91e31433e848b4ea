package viewmodels.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import app.files.model.FileItem
import app.files.model.PlatformFile
import analysis.ErrorResult
import app.ui.RouteService
import unnamed.ServiceLocator

class FeedbackBottomSheetViewModel : BaseViewModel() {
    /**
     * initState
     */
    val feedbackItems: MutableStateFlow<List<FileItem>> = createState<List<FileItem>>(emptyList())
    val isSending: MutableStateFlow<Boolean> = createState(false)
    val feedbackText: MutableStateFlow<String> = createState("")

    /**
     * flow state
     */
    val feedbackItemsState: StateFlow<List<FileItem>> = feedbackItems.asStateFlow()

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
    suspend fun submitFeedback(): ErrorResult {
        var request: String? = null
        runWithState {
            request = createFeedbackRequest(it)
        }
        val result = runLoading(isSending) {
            sendFeedback(it, feedbackText.value, request)
        }
        // The typed text is cleared only inside the onSuccess block, so it is kept whenever that
        // block does not run.
        return result.onSuccess {
            feedbackText.value = ""
        }
    }

    /** The files the add-files page picked join the attachments. */
    fun addFiles(files: List<Any>) {
        feedbackItems.value = feedbackItems.value + files.filterIsInstance<FileItem>()
    }

    fun removeFile(file: FileItem) {
        feedbackItems.value = feedbackItems.value - file
    }

    /** The feedback's context: the screen it was written on (the current route). */
    private suspend fun createFeedbackRequest(locator: ServiceLocator): String? =
        (locator.navigation as RouteService).fetchCurrentRoute()

    private suspend fun sendFeedback(locator: ServiceLocator, text: String, context: String?) {
        locator.api.apiClient.sendFeedback(feedbackItems.value.filterIsInstance<PlatformFile>(), text, context)
    }
}
