/*
 * Loads one status-page product by id and shows its items as the form's rows. The product itself
 * is kept in productStateFlow for the screen.
 */
package viewmodels.statusPage

import kotlinx.coroutines.flow.asStateFlow
import app.forms.FormState
import app.forms.ListQuery
import status.ChatStatus
import status.StatusAction
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class StatusPageProductViewModel(private val id: String) : FormSearchableViewModel<ChatStatus>() {

    private val productState = createState<StatusAction?>(null)

    val productStateFlow = productState.asStateFlow()

    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // Every page fetch reloads the product. A null product gives an empty row list.
        productState.value = locator.statusPage.loadProduct(id)

        return FormState().apply {
            items = productState.value?.items ?: emptyList()
        }
    }
}
