/*
 * Clears the app start metric at its source, then replaces the collector's performance cache with
 * an empty entry stamped with the current time.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation

internal class AppStartMetricClearer(private val receiver: AnalyticsDataCollector) : (Continuation<Unit>) -> Any {

    override fun invoke(continuation: Continuation<Unit>): Any {
        receiver.appStartDataSource.clearAppStartMetric()
        receiver.performanceCache = AutoDataCache(
            value = null,
            lastFetchTime = receiver.timeSource.now(),
            -1
        )
        return Unit
    }
}
