package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns the events left marked as being sent to the unsent state; nothing is emitted to the collector.
 */
internal class TimeToSendMonitoringCollector(private val owner: EventEmitterImpl) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        owner.eventsRepository.resetStatusSending()
    }
}
