/*
 * On true, logs and has the error emitter retry sending with delay 1L; false does nothing.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

class TimeToSendMonitor(private val err: ErrorEmitter) {
    suspend operator fun invoke(timeToSend: Boolean) {
        if (timeToSend) {
            Logger.v("MA_EMITTER_ERROR", "Time to send errors")
            err.retrySendWithDelay(1L)
        }
    }
}
