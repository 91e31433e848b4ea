package ru.telvolin.analytics.sdk2

/**
 * The app start's timings measured so far (null once they were cleared after being sent).
 */
interface AppStartDataSource {
    fun currentMetrics(): AppStartMetric?

    fun clearAppStartMetric()
}
