/*
 * Pairs a request number with the deferred that settles when its result arrives.
 */
package app.tasks

import kotlinx.coroutines.CompletableDeferred

data class RequestSignal(val requestNo: Int, val signal: CompletableDeferred<Unit>)
