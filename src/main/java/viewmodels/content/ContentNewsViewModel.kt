/*
 * Lists news items page by page from the content API and opens the link of a tapped item. fetchAll
 * loads the screen configuration and hands it to applyConfig. fetchPage turns each list query into
 * a request and maps the response into list state. renderState passes only some reasons on to the
 * base rendering.
 */
package viewmodels.content

import form.FormSearchableConfiguration
import form.FormSearchableRequest
import app.navigation.types.AlertConfig
import app.ui.LinkHandler
import content.models.ContentNewsModel
import app.data.response.FilterAction
import unnamed.ServiceLocator
import app.forms.FormState
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

class ContentNewsViewModel : FormSearchableViewModel<ContentNewsModel>() {
    override suspend fun onItemSelected(serviceLocator: ServiceLocator, entity: ContentNewsModel, selected: Boolean) {
        // An item without a tap URL is selected with no navigation.
        val tapUrl = entity.tapUrl
        if (tapUrl != null) {
            (serviceLocator.linkHandler as LinkHandler).handleLink(tapUrl, null, true)
        }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // Kind 2 of the content client reads the news configuration (title, tabs, filters).
        val item = serviceLocator.api.contentApi.getConfiguration() as FormSearchableConfiguration
        applyConfig(item)
    }

    override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): FormState {
        // A null or blank group and empty filters are sent as null; offset, limit and search pass
        // through unchanged.
        val item = serviceLocator.api.contentApi.getNews(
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
                // A null badge list becomes an empty list; the other fields are copied as given.
                ContentNewsModel(
                    it.id,
                    it.title,
                    it.shortContent,
                    it.date,
                    it.imageUrl,
                    it.tapUrl,
                    it.badges ?: emptyList<String>()
                )
            }
        )
    }

    override suspend fun renderState(reason: FilterAction, transition: AlertConfig?) {
        // Appear, Invalidate, Pull, Search, Filter and Tab always render; any other reason renders
        // only while no items are shown.
        if (reason == FilterAction.Appear || reason == FilterAction.Invalidate || reason == FilterAction.Pull ||
            reason == FilterAction.Search || reason == FilterAction.Filter || reason == FilterAction.Tab ||
            getCurrentItems().isEmpty()
        ) {
            super.renderState(reason, transition)
        }
    }
}
