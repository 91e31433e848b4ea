package ru.telvolin.analytics.sdk2

/**
 * Creates a [CookieMatchManager] from the components held by [AnalyticsComponents].
 */
internal class LazyComponentFactory(
    private val owner: AnalyticsComponents
) : () -> CookieMatchManager {
    /**
     * Each call builds a new manager, reading cookieMatchDependency.value at that moment.
     */
    override fun invoke(): CookieMatchManager =
        CookieMatchManager(owner.timer, owner.eventTracker, owner.sharedDI.analyticsStorage)
}
