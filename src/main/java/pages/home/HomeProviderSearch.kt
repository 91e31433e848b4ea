package pages.home

import activities.MainActivity
import app.api.ApiClient2
import dashboard.DashboardSearchResults
import dashboard2.SearchProviderModel
import dashboard2.SearchResultsModel
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Asks one search provider (its configured dataUrl) for the query and gives its results as home
 * shows them: one model, or none when the provider found nothing.
 */
internal suspend fun searchProvider(provider: SearchProviderModel, query: String): List<SearchResultsModel> {
    val api = ApiClient2(MainActivity.services.api.httpClient)
    val response = api.client.get(api.buildUrl(provider.url)) {
        parameter("search", query)
    }.body<DashboardSearchResults>()
    return listOfNotNull(SearchResultsModel.from(provider, response))
}
