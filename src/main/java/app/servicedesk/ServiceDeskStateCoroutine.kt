package app.servicedesk

import unnamed.ServiceLocator
import viewmodels.servicedesk.ServiceDeskViewModel

/** Loads a service desk value and stores it in the view model's state; [action] selects which one. */
class ServiceDeskStateCoroutine(
    val viewModel: ServiceDeskViewModel,
    val action: Int
) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(serviceLocator: ServiceLocator) {
        // Only 0 loads the error message. Every other value loads popular services into
        // infoMessage, replacing its current value.
        if (action == 0) {
            viewModel.errorMessage.value = serviceLocator.serviceDesk.loadErrorMessage()
        } else {
            viewModel.infoMessage.value = serviceLocator.serviceDesk.loadPopularServices()
        }
    }
}
