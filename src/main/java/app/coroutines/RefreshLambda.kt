/*
 * Maps a numeric kind to one loading or UI block and runs it through viewModel.withServices, so
 * each block receives the ServiceLocator.
 */
package app.coroutines

import app.servicedesk.ViewModelTask
import app.tasks.UserCardTask
import kotlinx.coroutines.CoroutineScope
import viewmodels.userCard.UserCardViewModel

// Runs one of the user card loading blocks with the services.
class RefreshLambda(
    private val viewModel: UserCardViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds 0 and 2 load primary and secondary info, 4 shows the departments sheet, and 5
        // navigates. Any kind outside 0–5 runs ViewModelSuspendBlock built with the view model
        // only.
        when (kind) {
            0 -> viewModel.withServices(block = LoadStateLambda(viewModel, 0))
            1 -> viewModel.withServices(block = ViewModelTask(viewModel))
            2 -> viewModel.withServices(block = LoadStateLambda(viewModel, 2))
            3 -> viewModel.withServices(block = UserCardTask(viewModel, 3))
            4 -> viewModel.withServices(block = OrgStructureLambda(viewModel, 0))
            5 -> viewModel.withServices(block = OrgStructureLambda(viewModel, 1))
            else -> viewModel.withServices(block = ViewModelSuspendBlock(viewModel))
        }
    }
}
