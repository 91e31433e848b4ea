package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the owner's repositories; nothing is emitted to the collector.
 */
internal class TimeToSendMonitoringCollector(private val owner: EventEmitterImpl) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        owner.repositories.refresh()
    }
}
