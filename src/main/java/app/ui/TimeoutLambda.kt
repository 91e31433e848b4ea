/*
 * Runs a TokenRequestCoroutine under withTimeout, using CallerIdManager.TIMEOUT as the limit; the
 * timeoutMs field is passed only to that coroutine.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout

class TimeoutLambda(
    private val resultWrapper: Ref.ObjectRef<Any?>,
    private val autoDeclineService: CallerIdManager,
    private val timeoutMs: Long,
    private val block: suspend () -> Unit,
    private val attemptedDecline: Ref.BooleanRef
) {

    suspend fun run() {
        // Exceeding the limit throws TimeoutCancellationException to the caller, and anything
        // written into the shared Ref holders is visible to whoever created them.
        withTimeout(
            CallerIdManager.TIMEOUT,
            TokenRequestCoroutine(
                resultWrapper,
                autoDeclineService,
                timeoutMs,
                block,
                attemptedDecline,
                null
            )
        )
    }
}
