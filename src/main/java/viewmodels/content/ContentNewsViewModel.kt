package viewmodels.content

import form.FormSearchableRequest
import app.navigation.types.AlertConfig
import ei.toBadge
import content.models.ContentNewsModel
import app.data.response.FilterAction
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.Identifiable
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

class ContentNewsViewModel : FormSearchableViewModel<ContentNewsModel>() {
    override suspend fun onItemSelected(locator: ServiceLocator, item: Identifiable?, details: Boolean) {
        // The cast throws if item is null or not a ContentNewsModel; an item without a cameraId is
        // selected with no navigation.
        val element = item as ContentNewsModel
        if (element.cameraId != null) {
            locator.camera.navigateToCamera(element.cameraId)
        }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        val item = locator.api.contentApi.getNewsConfiguration()
        // Available filters come from the news configuration response.
        applyConfiguration(item.filters)
    }

    override suspend fun fetchPage(connection: ServiceLocator, properties: ListQuery): FormState<ContentNewsModel> {
        val item = connection.api.contentApi.getNews(
            FormSearchableRequest(
                page = properties.page,
                pageSize = properties.pageSize,
                search = properties.search,
                sort = properties.sort,
                filters = properties.filters
            )
        )
        val state = FormState<ContentNewsModel>()
        state.items = item.items.map {
            ContentNewsModel(
                it.id,
                it.title,
                it.titlePre,
                it.shortContent,
                it.imageUrl,
                it.cameraId,
                it.badges?.map { badge -> badge.toBadge() } ?: emptyList()
            )
        }
        // The total comes from the response, not from this page's item count.
        state.totalCount = item.totalCount
        return state
    }

    override suspend fun renderState(action: FilterAction, filterTags: AlertConfig?) {
        // Any other action re-renders only while the list is empty, so loaded items are kept.
        if (action == FilterAction.Appear || action == FilterAction.Invalidate || action == FilterAction.Pull ||
            action == FilterAction.Search || action == FilterAction.Filter || action == FilterAction.Tab ||
            items.value.isEmpty()
        ) {
            super.renderState(action, filterTags)
        }
    }
}
