package ru.telvolin.analytics.sdk2

/**
 * Reads owner.eventTracker on each call, not at construction.
 */
internal class DeferredProviderLambda(private val owner: AnalyticsComponents) : () -> AnalyticsDataCollector {
    override operator fun invoke(): AnalyticsDataCollector = owner.eventTracker
}
