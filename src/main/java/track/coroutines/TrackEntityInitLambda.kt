/*
 * Either navigates to the comments route for the view model's entity through a service locator, or
 * launches two independent loads in a coroutine scope. The argument's type must match the stage.
 */
package track.coroutines

import analysis.NavigationRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ServiceLocator
import viewmodels.track.TrackEntityViewModel

// Stage 0 opens the entity's route; any other stage starts both loaders in the given scope.
internal class TrackEntityInitLambda(
    private val stage: Int,
    private val viewModel: TrackEntityViewModel
) {
    suspend fun run(receivedValue: Any?): Any? {
        return when (stage) {
            0 -> {
                val it = receivedValue as ServiceLocator
                it.navigation.navigate(NavigationRoute.trackCommentsRoute.withId(viewModel.entityId))
                Unit
            }
            else -> {
                // Each launch returns at once, so loads 1 and 2 run concurrently. This branch's
                // value is the Job from the second launch, not Unit.
                val it = receivedValue as CoroutineScope
                it.launch {
                    TrackEntityLoadLambda(1, viewModel).run(null)
                }
                it.launch {
                    TrackEntityLoadLambda(2, viewModel).run(null)
                }
            }
        }
    }
}
