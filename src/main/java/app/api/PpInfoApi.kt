package app.api

import handlers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import ppinfo.PpInfoListItem
import gf.PpInfoProduct

/** The product-info endpoints: a product's card, the user's favourites (and its toggle) and the product search. */
class PpInfoApi(val client: HttpClient, connection: (() -> Any?)?) : BaseApiService(connection) {

    suspend fun fetch(code: String): PpInfoProduct =
        client.get(buildUrl("/ppinfo/product")) { parameter("code", code) }.body()

    suspend fun getFavourites(): List<PpInfoListItem> =
        client.get(buildUrl("/ppinfo/favourites")).body()

    /** Marks the product favourite, or takes the mark off when it is there. */
    suspend fun toggleFavourite(code: String) {
        client.get(buildUrl("/ppinfo/favourite")) { parameter("code", code) }
    }

    suspend fun searchProducts(query: String): List<PpInfoListItem> =
        client.get(buildUrl("/ppinfo/search")) { parameter("search", query) }.body()
}
