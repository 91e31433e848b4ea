/*
 * Holds the service screen's coroutine bodies. Code 0 watches the search query with the load
 * counter, code 1 runs an ActionsCoroutine under runWithState, and any other code calls reload.
 */
package app.servicedesk

import app.aboutapp.ActionsCoroutine
import app.callerid.ViewModelActionCoroutine
import compose.ProgressFlowCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import viewmodels.servicedesk.ServiceDeskServiceViewModel

/** Coroutine bodies of the service screen; [action] selects which one. */
class ServiceDeskServiceCoroutine(
    val viewModel: ServiceDeskServiceViewModel,
    val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                // collectLatest cancels the handler still running for an older query and counter
                // pair once a newer pair arrives, so only the latest pair is fully handled.
                viewModel.searchQuery.combine(viewModel.loadCounter, ProgressFlowCompletion(3, 3))
                    .collectLatest(ViewModelActionCoroutine(viewModel, 18))
            }
            1 -> {
                viewModel.runWithState(ActionsCoroutine(2, 14))
            }
            else -> {
                viewModel.reload()
            }
        }
    }
}
