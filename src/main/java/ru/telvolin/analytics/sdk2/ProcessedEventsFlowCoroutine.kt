/*
 * Collects the controller's internal events one at a time and either parks or processes each one,
 * depending on whether the controller has started. Events that arrive after start are enriched and
 * sampled against the crashes repository. They are then sent to the exporter when one is set, and
 * finally passed to the emitter controller.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter

internal class ProcessedEventsFlowCoroutine(private val controller: TrackerControllerImpl,) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.internalEvents.collect(ProcessedEventsCollector(controller,scope))
    }

    class ProcessedEventsCollector(private val controller: TrackerControllerImpl,scope: CoroutineScope,) : FlowCollector<InternalEvent> {
        override suspend fun emit(event: InternalEvent) {
            // Read again for every event, so processing switches over as soon as startedFlow turns
            // true.
            val isInit: Boolean = this.controller.startedFlow.value
            Logger.v("MA_TRACKER","On enrich isInit:$isInit")
            if (!isInit) {
                // Events received before initialization are kept on the stack
                val pushFailure: Throwable? = runCatching {
                    this.controller.stack.push(event)
                }.exceptionOrNull()
                if (pushFailure != null) {
                    Logger.v("MA_TRACKER","On enrich Integer overflow")
                }
                return
            }
            val enriched: InternalEvent = this.controller.enrichEvent(event)
            enriched.sampleEvent(this.controller.crashesRepository)
            Logger.v("MA_TRACKER","Save:$enriched")
            val exporter: MaExporter? = this.controller.exporter
            if (exporter != null) {
                // The current state must be an SdkConfig; any other state makes the cast throw and
                // ends the collection.
                ExporterEventEmitter.emitEvent(exporter,enriched,(this.controller.configProvider.stateFlow().value as SdkConfig).flowId)
            }
            this.controller.emitterController.emit(enriched)
        }
    }
}
