/*
 * Flow body that emits a single true to its collector and then completes.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

class TimeToSendFlow : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(true)
    }
}
