/*
 * Runs an optional suspending action once after each delay in a list, one delay at a time, and
 * logs a failed run instead of rethrowing it.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.delay
import ru.telvolin.analytics.sdk2.logger.Logger

object DelayedScheduler {

    suspend fun scheduleWithDelays(delays: List<Long>, action: (suspend () -> Unit)?) {
        val normalizedDelays = delays.toList()
        if (normalizedDelays.isEmpty()) {
            return
        }

        // The delays add up, so delays of 100 and 200 run the action at about 100 ms and 300 ms
        // after the call.
        normalizedDelays.forEach { delayMillis ->
            delay(delayMillis)
            action?.let {
                runCatching {
                    it.invoke()
                }.onFailure {
                    Logger.v(
                        "MA_TRACKER",
                        "Fail to schedule delayed action"
                    )
                }
            }
        }
    }
}
