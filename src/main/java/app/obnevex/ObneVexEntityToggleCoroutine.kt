package app.obnevex

import unnamed.ServiceLocator
import viewmodels.obneVex.ObneVexEntityViewModel

@Suppress("UNCHECKED_CAST")
class ObneVexEntityToggleCoroutine(
    private val viewModel: ObneVexEntityViewModel,
) {

    /**
     * The two toggles differ only in the final argument, 0 or 1, passed to ObneVexEntitySyncContinuation.
     */
    suspend fun toggleFirst() {
        viewModel.runWithState(
            block = ObneVexEntitySyncContinuation(viewModel, null, 0) as suspend (ServiceLocator) -> Unit
        )
    }

    suspend fun toggleSecond() {
        viewModel.runWithState(
            block = ObneVexEntitySyncContinuation(viewModel, null, 1) as suspend (ServiceLocator) -> Unit
        )
    }
}
