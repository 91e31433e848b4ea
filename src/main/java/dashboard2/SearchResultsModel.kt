package dashboard2

import app.forms.Identifiable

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
}
