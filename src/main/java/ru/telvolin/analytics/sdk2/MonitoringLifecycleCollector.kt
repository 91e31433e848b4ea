/*
 * Suspending function value that collects the owner's lifecycle enabledFlow through
 * MonitoringFlagSetter, suspending until the flow completes or the coroutine is cancelled.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope

internal class MonitoringLifecycleCollector(private val owner: AnalyticsDataCollector) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.lifecycleDataSource.enabledFlow.collect(MonitoringFlagSetter(owner))
    }
}
