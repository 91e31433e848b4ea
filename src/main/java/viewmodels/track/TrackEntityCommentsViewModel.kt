package viewmodels.track

import api.track.TrackEntityCommentRequest
import app.data.response.FilterAction
import app.forms.FormState
import app.forms.ListQuery
import app.sheets.ViewState
import app.data.response.TrackComment
import app.ui.PushRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import track.coroutines.TrackEntityCommentModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * Lists comments for one track entity; entityId is fixed for the view model's lifetime.
 */
class TrackEntityCommentsViewModel(
    id: String,
) : FormSearchableViewModel<TrackEntityCommentModel>() {

    val entityId: String = id

    val commentTextState = createState("")
    val isLoadingState = createState(false)
    val commentText = commentTextState.asStateFlow()
    /** The composer's text, as the screen's composer reads it. */
    val composeValue = commentText

    fun onComposeValueUpdated(value: String) {
        commentTextState.value = value
    }

    /**
     * Sends the composer's text as a comment; while it is sent the send button is off (isLoadingState).
     * Once it is sent the composer is emptied and the comments are loaded again.
     */
    fun sendComment() {
        val text = commentTextState.value.trim()
        if (text.isEmpty() || isLoadingState.value) return
        isLoadingState.value = true
        launchIo {
            val result = runWithState { locator ->
                locator.api.apiClient.postEntityComment(entityId, TrackEntityCommentRequest(text))
            }
            if (result.isSuccess()) {
                commentTextState.value = ""
                reload(FilterAction.Pull)
            }
            isLoadingState.value = false
        }
    }

    /** A comment in html opens in its sheet (TrackCommentBottomSheet), which draws its html text. */
    fun onDetailCommentClick(comment: TrackEntityCommentModel) {
        viewModelScope.launch {
            runWithState { locator -> locator.dialog.showTitledDialog("Комментарий", null, TrackComment(comment)) }
        }
    }

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // All comments arrive with the first page; later pages are empty.
        if (query.offset > 0) return FormState()
        // The cast throws if locator.track is not a PushRepository.
        val repo = locator.track as PushRepository
        return repo.getEntityComments(entityId = entityId)
    }

    override fun defaultState(): ViewState {
        return super.defaultState()
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
    }
}
