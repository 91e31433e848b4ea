package app.statuspage

import app.api.ApiClient2
import app.core2.TypedHolder
import app.forms.FormState
import app.forms.ListQuery
import app.ui.AppTask
import form.FormSearchableConfiguration
import form.FormSearchableRequest
import model.billing.StatusPageIncident
import model.billing.StatusPageProduct
import status.ChatStatus
import status.StatusAction
import unnamed.ServiceLocator

/**
 * The status page's requests (ServiceLocator's statusPage): its products with their open incidents,
 * searched and paged, one product, and the page's configuration, kept where the other cached
 * configurations are (settings' store).
 */
class StatusPageRepository(app: ServiceLocator) : AppTask(app) {

    private val api: ApiClient2 get() = app.api.apiClient

    /** Where the configuration is kept between starts. */
    val settings: StatusPageRepository get() = this

    fun getStore(): TypedHolder = app.secureStorage

    suspend fun loadStatusPageConfiguration(): FormSearchableConfiguration =
        app.incidents.loadStatusPageConfiguration()

    /** One page of the products, searched by the query's text. */
    suspend fun searchProducts(query: ListQuery): FormState {
        val response = api.getStatusPageProducts(
            FormSearchableRequest(offset = query.offset, limit = query.limit, searchQuery = query.search.takeIf { it.isNotBlank() })
        )
        return FormState(primary = response.emptyScreen, label = response.title, items = response.items.map { it.toAction() })
    }

    /** A product with its incidents; null when the server has no such product. */
    suspend fun loadProduct(id: String): StatusAction? =
        (api.getProduct(id) as StatusPageProduct?)?.toAction()

    private fun StatusPageProduct.toAction() = StatusAction(
        id = id,
        title = name.orEmpty(),
        incidentsCount = incidentsCount ?: incidents.orEmpty().size,
        items = incidents.orEmpty().map { it.toStatus() },
    )

    private fun StatusPageIncident.toStatus() =
        ChatStatus(id = id, description = description, emergencyRoomUrl = emergencyRoomUrl, isMeToo = isMeToo == true)
}
