package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

/* synthetic class */
class TimeToSendMonitoringCollector2(private val owner: ErrorEmitterImpl) : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * The collector never receives a value; the flow only triggers resetStatusSending.
     */
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        owner.errorsRepository.resetStatusSending()
    }
}
