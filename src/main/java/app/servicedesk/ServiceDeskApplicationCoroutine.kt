package app.servicedesk

import analysis.AlertLevel
import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import app.servicedesk2.ServiceDeskEntityLink
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository
import kotlinx.coroutines.CoroutineScope
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.toModel

/** Coroutine bodies of the application screen; [action] selects which one. */
class ServiceDeskApplicationCoroutine(
    val viewModel: ServiceDeskApplicationViewModel,
    val continuation: Any?,
    val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                // The first load: a kept copy of the application shows at once.
                viewModel.runWithState { load(it.serviceDesk as ServiceDeskRepository, false) }
            }
            1 -> {
                // Codes 1 to 3 are the screen's buttons: its actions, its approvals and execution,
                // its description.
                viewModel.runWithState { locator ->
                    val link = viewModel.details.value?.actions.orEmpty().filterIsInstance<ServiceDeskEntityLink>().firstOrNull()?.url
                    if (link != null) (locator.linkHandler as LinkHandler).handleLink(link, null, true)
                }
            }
            2 -> {
                viewModel.runWithState { it.navigation.navigate(NavigationRoute.serviceDeskApplicationApprovalsExecutionRoute.withId(viewModel.applicationId)) }
            }
            3 -> {
                viewModel.runWithState { it.navigation.navigate(NavigationRoute.serviceDeskApplicationDescriptionRoute.withId(viewModel.applicationId)) }
            }
            4 -> {
                // Only this branch passes a config to runWithState. It is set to level Alert with
                // enabled false before the call.
                val alertConfig = AlertConfig()
                alertConfig.level = AlertLevel.Alert
                alertConfig.cancelable = false
                viewModel.runWithState(alertConfig) { load(it.serviceDesk as ServiceDeskRepository, true) }
            }
            5 -> {
                // The error of the last load is cleared once a load succeeded.
                if (viewModel.details.value != null) viewModel.errorFlow.value = null
            }
            else -> {
                // Codes from 6 up, and negative codes, land here.
                viewModel.runWithState { }
            }
        }
    }

    /** Loads the application (from the server when forced) into the screen's details. */
    private suspend fun load(repository: ServiceDeskRepository, force: Boolean) {
        try {
            viewModel.detailsFlow.value = repository.loadServiceDeskApplication(viewModel.applicationId, force).toModel()
        } catch (e: Throwable) {
            viewModel.errorFlow.value = e
            throw e
        }
    }
}
