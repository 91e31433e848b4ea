/*
 * Runs one contact step inside the application view model's runWithState. It wraps the contact
 * string in a ScenarioActionSuspend or a ContactSuspendAction, and the code comes from
 * ContactActionClick.
 */
package app.servicedesk

import contacts.ContactSuspendAction
import kotlinx.coroutines.CoroutineScope
import observability.ScenarioActionSuspend
import viewmodels.servicedesk.ServiceDeskApplicationViewModel

/**
 * Coroutine bodies that run a contact-related action of a service desk application;
 * [action] selects which one.
 */
class ServiceDeskContactCoroutine(
    val viewModel: ServiceDeskApplicationViewModel,
    val contact: String,
    val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every code except 1 builds a ScenarioActionSuspend: codes 0, 2 and 3 pass 2, 3 and 4 as
        // its second argument, and any other code passes 5.
        when (action) {
            0 -> {
                viewModel.runWithState(ScenarioActionSuspend(contact, 2))
            }
            1 -> {
                viewModel.runWithState(ContactSuspendAction(contact, 10))
            }
            2 -> {
                viewModel.runWithState(ScenarioActionSuspend(contact, 3))
            }
            3 -> {
                viewModel.runWithState(ScenarioActionSuspend(contact, 4))
            }
            else -> {
                viewModel.runWithState(ScenarioActionSuspend(contact, 5))
            }
        }
    }
}
