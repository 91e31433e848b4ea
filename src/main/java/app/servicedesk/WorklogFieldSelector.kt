package app.servicedesk

import unnamed.ServiceLocator
import viewmodels.servicedesk.ServiceDeskApplicationTaskWorklogViewModel

// Splits the view model's id (application:task) and returns the part at index 0 (fieldIndex 0)
// or at index 1 (any other fieldIndex), or null when there is no such part.

class WorklogFieldSelector(
    private val viewModel: ServiceDeskApplicationTaskWorklogViewModel<*>,
    private val fieldIndex: Int,
) : (ServiceLocator) -> String? {

    override fun invoke(locator: ServiceLocator): String? {
        // The locator is not used; the value is read from this.viewModel.
        return when (this.fieldIndex) {
            0 -> viewModel.complexId.split(*charArrayOf(':')).getOrNull(0)
            else -> viewModel.complexId.split(*charArrayOf(':')).getOrNull(1)
        }
    }
}
