package ru.telvolin.analytics.sdk2

/**
 * Each invoke builds a new EventEnricher from the owner's dependencies as they are at call time.
 */
internal class ServiceFactory(
    private val owner: AnalyticsComponents,
) : () -> EventEnricher {

    override fun invoke() = EventEnricher(
        libBuildConfig = owner.sharedDI.appInfo,
        sessionStorage = owner.sharedDI.analyticsStorage,
        eventTracker = owner.eventTracker,
        customerStorage = owner.storage,
        dispatcherProvider = owner.sharedDI.dispatchers,
    )
}
