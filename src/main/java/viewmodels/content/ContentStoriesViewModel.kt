package viewmodels.content

import form.FormSearchableRequest
import app.navigation.types.AlertConfig
import app.content.state.loadAndMarkStory
import app.content.state.loadStoryWithDelay
import content.models.ContentStoryModel
import kotlinx.coroutines.delay
import app.data.response.FilterAction
import app.home.ContentData
import app.news.OverlayTheme
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

class ContentStoriesViewModel : FormSearchableViewModel<ContentStoryModel>() {
    var pendingStories: List<ContentStoryModel>? = null

    // The stories as one of home's sections: home reloads them with its content.
    val data = ContentData { reload(FilterAction.Pull) }

    override suspend fun onItemSelected(serviceLocator: ServiceLocator, entity: ContentStoryModel, selected: Boolean) {
        if (entity.tapUrl != null) {
            // A story with no tap URL does nothing when selected.
            launchIo { loadStoryWithDelay(entity) }
            if (!entity.isRead) {
                // The second load runs only for stories not yet read, and neither launch waits
                // for the other.
                launchIo { loadAndMarkStory(entity) }
            }
        }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {}

    override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): FormState {
        val item = serviceLocator.api.contentApi.getStories(
            FormSearchableRequest(
                offset = query.offset,
                limit = query.limit,
                group = query.group.takeIf { !it.isNullOrBlank() },
                searchQuery = query.search,
                filters = query.filters.takeIf { it.isNotEmpty() }
            )
        )
        return FormState(
            primary = item.emptyScreen,
            secondary = item.focusSearchEmptyScreen,
            label = item.title,
            items = item.items.map {
                // A null read flag counts as false, and a null theme falls back to Dark.
                ContentStoryModel(
                    it.id,
                    it.title,
                    it.imageUrl,
                    it.tapUrl,
                    it.isRead == true,
                    it.overlayTheme ?: OverlayTheme.Dark
                )
            }
        )
    }

    override suspend fun renderState(reason: FilterAction, transition: AlertConfig?) {
        if (reason == FilterAction.Appear || reason == FilterAction.Invalidate || reason == FilterAction.Pull ||
            getCurrentItems().isEmpty()
        ) {
            // Transitions are never passed on, and search, filter and tab actions are ignored
            // unless the list is empty.
            super.renderState(reason, null)
        }
    }

    override suspend fun onStart() {
        // No reload happens while stories are pending.
        if (pendingStories == null) reload(null)
    }

    override suspend fun onDestroy() {
        flushPendingStories()
    }

    // The opened story shows as read at once; the list keeps it until the pending stories are flushed.
    fun showStory(model: ContentStoryModel) {
        pendingStories = getCurrentItems().map { if (it.id == model.id) it.copy(isRead = true) else it }
    }

    // After the story was marked read on the server, the list loads again unless stories are pending.
    suspend fun reloadStories() {
        if (pendingStories == null) reload(null)
    }

    // After a short delay, stores the pending stories under the current list key.
    suspend fun flushPendingStories() {
        // Does nothing when no stories are pending.
        val pending = pendingStories ?: return
        delay(600)
        pendingStories = null
        // Replaces any list already stored under the current key; entries under other keys stay as
        // they are.
        updateGroups { stories ->
            stories.toMutableMap().apply { put(getCurrentGroupKey(), pending) }
        }
    }
}
