/*
 * Runs one suspending action against a ServiceLocator, chosen by case: case 0 loads the
 * application for viewModel.applicationId into details, and any other case stores the result of a
 * keyed run into errorFlow.
 */
package app.servicedesk

import core.runKeyed
import app.ui.CountFetchCoroutine
import app.ui.ServiceDeskRepository
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import unnamed.ServiceLocator

@Suppress("KotlinConstantConditions")
class ApplicationStateUpdater(private val viewModel: ServiceDeskApplicationViewModel, private val case: Int) : suspend (ServiceLocator) -> Unit {

    /**
     * Both branches cast getServiceDesk() to ServiceDeskRepository, so any other type throws
     * ClassCastException.
     */
    override suspend fun invoke(params: ServiceLocator) {
        when (case) {
            0 -> viewModel.details.value = (params.getServiceDesk() as ServiceDeskRepository)
                .loadServiceDeskApplication(viewModel.applicationId, true)

            else -> viewModel.errorFlow.value = (params.getServiceDesk() as ServiceDeskRepository).let { repository ->
                repository.app
                    .getApp()
                    .runKeyed("alarm-news", CountFetchCoroutine(repository, null, 1))
            }
        }
    }
}
