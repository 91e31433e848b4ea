/*
 * Resolves a PushRepository from a service locator and writes one fetch result for the view
 * model's entity into the state picked by stage.
 */
package track.coroutines

import app.ui.PushRepository
import unnamed.ServiceLocator
import viewmodels.track.TrackEntityViewModel

// Stage 0 fills the track state; other stages fill the error state.
internal class TrackEntityFetchLambda(
    private val stage: Int,
    private val viewModel: TrackEntityViewModel
) {
    suspend fun run(receivedValue: Any?) {
        // The argument must be a ServiceLocator whose track is a PushRepository; either cast
        // throws otherwise.
        val it = receivedValue as ServiceLocator
        val service = it.track as PushRepository
        when (stage) {
            0 -> viewModel.trackState.value = service.getEntityDetails(viewModel.entityId)
            else -> viewModel.lastCommentState.value = service.getLastComment(viewModel.entityId)
        }
    }
}
