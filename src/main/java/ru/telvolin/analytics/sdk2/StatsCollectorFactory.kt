/*
 * Creates a new AppLifecycleMetrics on each call from the shared context provider, default time
 * source and storage; the time-source cast throws ClassCastException.
 */
package ru.telvolin.analytics.sdk2

class StatsCollectorFactory(val container: AnalyticsComponents) : () -> AppLifecycleMetrics {
    override fun invoke(): AppLifecycleMetrics {
        return AppLifecycleMetrics(
            this.container.sharedDI.contextProvider,
            this.container.sharedDI.defaultTimeSource as SystemCurrentTimeSource,
            this.container.storage
        )
    }
}
