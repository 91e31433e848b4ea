/*
 * A search source; its key becomes the id of the model SearchResultsModel.from returns.
 */
package dashboard2

internal data class SearchProviderModel(
    val url: String,
    val key: String
)
