package dashboard2

import app.forms.Identifiable
import dashboard.DashboardSearchEntityType
import dashboard.DashboardSearchResults

internal data class SearchResultsModel(
    override val id: String,
    val title: String = "",
    val isLoading: Boolean = false,
    val isExpanded: Boolean = false,
    val results: List<SearchEntityModel> = emptyList()
) : Identifiable {
    /**
     * This is computed once at construction. Four or more results give true, and exactly three
     * give false.
     */
    val hasMoreResults = results.count() > 3

    companion object {
        /**
         * One provider's answer as home shows it, keyed by the provider. Entities without an id,
         * title or tapUrl can't be shown or opened and are left out; one without a type is a link.
         * A provider that finds nothing gives null, so only providers with results are listed.
         */
        fun from(provider: SearchProviderModel, response: DashboardSearchResults): SearchResultsModel? {
            val entities = response.results.orEmpty().mapNotNull {
                SearchEntityModel(
                    id = it.id ?: return@mapNotNull null,
                    title = it.title ?: return@mapNotNull null,
                    subtitle = it.subtitle,
                    image = it.image,
                    themeImageUrl = it.themeImageUrl,
                    tapUrl = it.tapUrl ?: return@mapNotNull null,
                    entityType = it.entityType ?: DashboardSearchEntityType.Link
                )
            }
            if (entities.isEmpty()) return null
            return SearchResultsModel(id = provider.key, title = response.title.orEmpty(), results = entities)
        }
    }
}
