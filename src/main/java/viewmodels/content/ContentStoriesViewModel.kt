package viewmodels.content

import form.FormSearchableRequest
import app.navigation.types.AlertConfig
import app.content.state.StoryLoadContinuation
import content.models.ContentStoryModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.data.response.FilterAction
import app.news.OverlayTheme
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.Identifiable
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

class ContentStoriesViewModel : FormSearchableViewModel<ContentStoryModel>() {
    var pendingStories: List<ContentStoryModel>? = null

    override suspend fun onItemSelected(locator: ServiceLocator, item: Identifiable?, details: Boolean) {
        // The cast throws if item is null or not a ContentStoryModel.
        val element = item as ContentStoryModel
        if (element.developerTitle != null) {
            // A story with no developer title does nothing when selected.
            launchIo(StoryLoadContinuation(this, element, null, 0))
            if (!element.developerApp) {
                // The second load runs only for stories not marked as a developer app, and neither
                // launch waits for the other.
                launchIo(StoryLoadContinuation(this, element, null, 1))
            }
        }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {}

    override suspend fun fetchPage(connection: ServiceLocator, properties: ListQuery): FormState<ContentStoryModel> {
        val item = connection.api.contentApi.getStories(
            FormSearchableRequest(
                page = properties.page,
                pageSize = properties.pageSize,
                search = properties.search,
                sort = properties.sort,
                filters = properties.filters
            )
        )
        val state = FormState<ContentStoryModel>()
        state.items = item.items.map {
            // A null developerApp counts as false, and a null theme falls back to Dark.
            ContentStoryModel(
                it.id,
                it.title,
                it.subtitle,
                it.developerTitle,
                it.developerApp == true,
                it.theme ?: OverlayTheme.Dark
            )
        }
        state.totalCount = item.totalCount
        return state
    }

    override suspend fun renderState(action: FilterAction, filterTags: AlertConfig?) {
        if (action == FilterAction.Appear || action == FilterAction.Invalidate || action == FilterAction.Pull ||
            items.value.isEmpty()
        ) {
            // Filter tags are never passed on, and search, filter and tab actions are ignored
            // unless the list is empty.
            super.renderState(action, null)
        }
    }

    override suspend fun onStart() {
        // No reload happens while stories are pending.
        if (pendingStories == null) reload()
    }

    override suspend fun onDestroy() {
        flushPendingStories()
    }

    // After a short delay, stores the pending stories under the current list key.
    suspend fun flushPendingStories() {
        // Does nothing when no stories are pending.
        val pending = pendingStories ?: return
        delay(600)
        pendingStories = null
        // Replaces any list already stored under the current key; entries under other keys stay as
        // they are.
        itemsByKey.update { stories ->
            stories.toMutableMap().apply { put(findCurrentSetKey(), pending) }
        }
    }
}
