/*
 * Turns an internal event into a metric event for the given exporter, converts it to JSON and
 * emits that string into the exporter's events flow. An event that fails to convert is dropped and
 * logged only when withLogging is set.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter

internal object ExporterEventEmitter {

    suspend fun emitEvent(exporter: MaExporter, event: InternalEvent, flowId: String) {
        // The cast throws if eventsFlow is not a MutableSharedFlow.
        val eventsFlow = exporter.eventsFlow as MutableSharedFlow<String>
        val metricEvent = with(MetricEventBuilder) { event.buildEvent(exporter.metricName, flowId) }
        val eventJson = runCatching { metricEvent.toJson() }
            .onFailure {
                if (exporter.withLogging) {
                    Logger.v("MA_EXPORTER", "Fail to convert event:$metricEvent, $it")
                }
            }
            .getOrNull()

        // Both branches emit the same JSON; withLogging only adds the log line.
        eventJson?.let { json ->
            eventsFlow.emit(
                if (exporter.withLogging) {
                    Logger.d("MA_EXPORTER", "On emit json:$json")
                    json
                } else {
                    json
                }
            )
        }
    }
}
