/*
 * Logs an emitter state monitoring error under the monitor's tag. Its signature matches a flow
 * catch handler, and it rethrows nothing.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

class EmitterMonitoringErrorHandler(
    private val monitor: EventEmitterImpl
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable) {
        Logger.e(monitor.tag, "Emitter state monitoring error:$exception")
    }
}
