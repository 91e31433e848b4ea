package pages.home

import dashboard2.SearchProviderModel
import dashboard2.SearchResultsModel
import viewmodels.home.HomeViewModel

/**
 * Runs one action chosen by caseId; any value other than 0 to 11 runs HomeSearchTask with 5.
 */
class HomeSearchLoader(
    private val viewModel: HomeViewModel,
    private val caseId: Int
) {
    // load(), the dispatcher over the cases, stands in HomeSearchLoader.2.kt until its classes exist.

    companion object {
        /** One provider's results for the query (searchProvider, HomeProviderSearch.kt). */
        internal suspend fun search(provider: SearchProviderModel, query: String): List<SearchResultsModel> =
            searchProvider(provider, query)
    }
}
