/*
 * Returns the container's session store module value on each invocation.
 */
package ru.telvolin.analytics.sdk2

class EdgeToEdgeConfigProvider(private val container: AnalyticsComponents) : () -> AppLifecycleMetrics {

    override fun invoke(): AppLifecycleMetrics =
        container.sessionStoreModule.value
}
