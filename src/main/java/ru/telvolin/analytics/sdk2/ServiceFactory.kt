/*
 * Builds a new EventEnricher on each invocation, wiring its tracker, storage, app info and
 * dispatchers from the owning AnalyticsComponents and its sharedDI.
 */
package ru.telvolin.analytics.sdk2

internal class ServiceFactory(
    private val owner: AnalyticsComponents,
) : () -> EventEnricher {

    override fun invoke() = EventEnricher(
        autoDataMergedCache = owner.eventTracker,
        settingsRepository = owner.sharedDI.analyticsStorage,
        configProvider = owner.storage,
        libBuildConfig = owner.sharedDI.appInfo,
        dispatcherProvider = owner.sharedDI.dispatchers,
    )
}
