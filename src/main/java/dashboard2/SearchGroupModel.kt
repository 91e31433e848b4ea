package dashboard2

/**
 * A titled group of search providers; a query in this group goes to each of its providers.
 */
internal data class SearchGroupModel(
    val title: String,
    val items: List<SearchProviderModel>
)
