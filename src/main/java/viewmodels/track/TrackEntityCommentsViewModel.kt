package viewmodels.track

import app.forms.FormState
import app.forms.ListQuery
import app.sheets.InfoItem
import app.sheets.ViewState
import app.ui.PushRepository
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
    val isLoading = isLoadingState.asStateFlow()

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): Any {
        // All comments arrive with the first page; later pages are empty.
        if (query.offset > 0) return FormState<TrackEntityCommentModel>()
        // The cast throws if locator.track is not a PushRepository.
        val repo = locator.track as PushRepository
        val r = repo.getUserTopics(entityId = entityId)
        return r
    }

    override fun defaultState(): ViewState {
        // An InfoItem default becomes an unchanged copy; any other default state is returned as
        // is.
        return when (val t = super.defaultState()) {
            is InfoItem -> t.copy()
            else -> t
        }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
    }
}
