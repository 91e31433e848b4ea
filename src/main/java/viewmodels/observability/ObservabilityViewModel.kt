package viewmodels.observability

import app.forms.Identifiable
import app.forms.ListQuery
import forms.ProductsSearch
import observability.ObservabilityProductItemModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObservabilityViewModel() : FormSearchableViewModel<ObservabilityProductItemModel>() {

    override suspend fun fetchPage(services: ServiceLocator, page: ListQuery): ProductsSearch {
        return services.observability.searchProducts(page)
    }

    override suspend fun fetchAll(services: ServiceLocator) {
    }

    /**
     * The selected flag is ignored. Items with a tapUrl go to the contact service, and items
     * without one do nothing. The cast throws for any other Identifiable.
     */
    override suspend fun onItemSelected(
        services: ServiceLocator,
        item: Identifiable,
        selected: Boolean
    ) {
        (item as ObservabilityProductItemModel).tapUrl?.let {
            services.contact.handle(it)
        }
    }

}
