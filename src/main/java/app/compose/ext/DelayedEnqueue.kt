/*
 * Variant 0 queues the balloon and calls startNext under the lock; any other variant is the path
 * startNext launches to show it after its delay.
 */
package app.compose.ext

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class DelayedEnqueue(
    private val initialState: BalloonStateContainer,
    private val variant: Int
) {
    suspend fun run() {
        val state = initialState

        if (variant == 0) {
            BalloonQueue.mutex.withLock {
                BalloonQueue.queue.addLast(state)
                BalloonQueue.startNext()
            }
            return
        }

        // Shows the balloon after its delay, unless another token became active meanwhile.
        delay(state.delay)
        BalloonQueue.mutex.withLock {
            val active = BalloonQueue.currentState
            if (active?.token === state.token) {
                state.show.invoke(state)
                // Clearing currentJob means a later release will not cancel a job that already
                // showed; currentState stays set until a release.
                BalloonQueue.currentJob = null
            }
        }
    }
}
