/*
 * Logs any exception from emitter state monitoring as an error, with the exception's text appended
 * to the message.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

class ErrorMonitoringLogger(private val err: ErrorEmitter) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, exception: Throwable) {
        Logger.e("MA_EMITTER_ERROR", "Emitter state monitoring error:$exception")
    }
}
