/*
 * Keeps a shared queue of pending balloons and at most one active balloon; DelayedEnqueue and
 * TokenReleaser change this state only under mutex, and startNext launches the delayed show.
 */
package app.compose.ext

import app.state.BackgroundLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

object BalloonQueue {
    val mutex = Mutex()
    val queue = ArrayDeque<BalloonStateContainer>()

    var currentState: BalloonStateContainer? = null
    var currentJob: Job? = null

    val dispatcher = Dispatchers.IO.limitedParallelism(1)

    // Takes the most recently queued balloon once nothing is active.
    fun startNext() {
        // A balloon stays active until TokenReleaser clears currentState for its token.
        if (currentState != null) {
            return
        }

        val next = queue.removeLastOrNull() ?: return
        currentState = next

        currentJob = BackgroundLauncher.launchOn(dispatcher) {
            DelayedEnqueueRunner(next, 1).run()
        }
    }
}
