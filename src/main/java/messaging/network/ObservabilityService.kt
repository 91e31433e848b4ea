package messaging.network

import app.forms.ListQuery
import forms.ProductsSearch

/**
 * The observability requests that the view models make through ServiceLocator.observability
 * (PushRepository serves them).
 */
interface ObservabilityService {
    /** One page of the products, searched by the query's text. */
    suspend fun searchProducts(page: ListQuery): ProductsSearch

    /** The product as a one-item page. */
    suspend fun getSummary(id: String): ProductsSearch
}
