/*
 * Hands out dependencies.exporterModule.value on each invoke instead of building a repository
 * itself.
 */
package ru.telvolin.analytics.sdk2

/* synthetic class */
class DiagnosticsProvider(private val dependencies: AnalyticsComponents) : Function0<CommonEventsRepositoryImpl> {
    override fun invoke(): CommonEventsRepositoryImpl {
        return dependencies.exporterModule.value
    }
}
