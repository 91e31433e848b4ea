package ru.telvolin.analytics.sdk2

import kotlin.coroutines.Continuation

/**
 * Ignores the continuation and returns buildPerformanceMetrics's result directly.
 */
class AppStartMetricFetcher(private val receiver: AnalyticsDataCollector) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? = receiver.buildPerformanceMetrics()
}
