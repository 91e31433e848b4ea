package ru.telvolin.analytics.sdk2

// Exposes fetchAppStartMetric as a one-argument function; the argument is ignored
class StartMetricFetcher(private val receiver: AnalyticsDataCollector) : sj.k_2 {
    override fun invoke(p1: Any?): Any {
        // Nothing is cached here, so each invoke calls the collector again.
        return receiver.fetchAppStartMetric()
    }
}
