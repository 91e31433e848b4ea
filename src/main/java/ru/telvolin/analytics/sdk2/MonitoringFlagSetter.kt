/*
 * Flow collector that copies each emitted Boolean into the owner's isForeground property.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

internal class MonitoringFlagSetter(private val owner: AnalyticsDataCollector) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        owner.isForeground = value
    }
}
