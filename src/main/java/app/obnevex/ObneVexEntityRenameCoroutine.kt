/*
 * Runs a ScenarioActionSuspend for one entity through the view model's runWithState; the two
 * methods differ only in the last argument, 16 or 17.
 */
package app.obnevex

import observability.ScenarioActionSuspend
import viewmodels.obneVex.ObneVexEntityViewModel

class ObneVexEntityRenameCoroutine(
    private val viewModel: ObneVexEntityViewModel,
    private val entityId: String,
) {

    suspend fun renameFirst() {
        viewModel.runWithState(
            block = ScenarioActionSuspend(entityId, null, 16),
        )
    }

    suspend fun renameSecond() {
        viewModel.runWithState(
            block = ScenarioActionSuspend(entityId, null, 17),
        )
    }
}
