package ru.telvolin.analytics.sdk2

/**
 * Создаёт [LatencyReporter] из зависимостей [AnalyticsComponents].
 */
class ComponentsFactory(private val container: AnalyticsComponents) : () -> Any {

    /**
     * Builds a new reporter on every call. Each cast throws ClassCastException if a module holds
     * another type.
     */
    override fun invoke(): Any {
        return LatencyReporter(
            timer = AnalyticsComponents.getTimer(container),
            sender = container.sharedDI.autoDataCache as AppIdentityProvider,
            config = container.sharedDI.deviceFingerprint as ValueSource,
            logger = AnalyticsComponents.getStorage(container),
            throttleManager = container.sharedDI.analyticsStorage as SessionStorage,
            latencyLock = container.sharedDI.appInfo as AppInfoProvider,
        )
    }
}
