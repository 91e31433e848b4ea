package viewmodels.observability

import app.ui.LinkHandler
import app.forms.ListQuery
import forms.ProductsSearch
import observability.ObservabilityProductItemModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObservabilityViewModel() : FormSearchableViewModel<ObservabilityProductItemModel>() {

    /** The title that the products' answer gives (the list's header); null until a page loads. */
    val headerTitle = createState<String?>(null)

    override suspend fun fetchPage(services: ServiceLocator, page: ListQuery): ProductsSearch {
        return services.observability.searchProducts(page).also { headerTitle.value = it.label }
    }

    /** The info button: what the dashboard shows, as the products' answer titles it. */
    fun showInfoBottomSheet() {
        launchIo { runWithState { it.dialog.showDialog("Дашборд здоровья", headerTitle.value.orEmpty(), null) } }
    }

    override suspend fun fetchAll(services: ServiceLocator) {
    }

    /**
     * The selected flag is ignored. Items with a tapUrl go to the contact service, and items
     * without one do nothing. The cast throws for any other Identifiable.
     */
    override suspend fun onItemSelected(
        services: ServiceLocator,
        item: ObservabilityProductItemModel,
        selected: Boolean
    ) {
        item.tapUrl?.let {
            (services.linkHandler as LinkHandler).handleLink(it, null, true)
        }
    }

}
