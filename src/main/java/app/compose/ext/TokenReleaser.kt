/*
 * Releases a token under the queue lock: if it owns the active balloon, the pending show job is
 * cancelled and the next queued balloon starts.
 */
package app.compose.ext

import kotlinx.coroutines.sync.withLock

class TokenReleaser(
    private val initialToken: SessionToken,
    private val variant: Int
) {
    suspend fun run() {
        val token = initialToken
        BalloonQueue.mutex.withLock {
            // Variant 0 also drops every queued balloon for this token.
            if (variant == 0) {
                BalloonQueue.queue.removeAll(
                    predicate = { it.token === token }
                )
            }

            val active = BalloonQueue.currentState
            if (active?.token === token) {
                BalloonQueue.currentJob?.cancel()
                BalloonQueue.currentJob = null
                // currentState must be null first, or startNext returns without starting anything.
                BalloonQueue.currentState = null
                BalloonQueue.startNext()
            }
        }
    }
}
