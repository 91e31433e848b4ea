/*
 * Builds a new LatencyReporter on each invocation, taking a timer and storage from the container
 * and casting shared dependencies to the interfaces the reporter needs.
 */
package ru.telvolin.analytics.sdk2

/**
 * Создаёт [LatencyReporter] из зависимостей [AnalyticsComponents].
 */
class ComponentsFactory(private val container: AnalyticsComponents) : () -> LatencyReporter {

    override fun invoke(): LatencyReporter {
        // Each as cast throws if the shared object does not implement the named interface.
        return LatencyReporter(
            networkRepository = AnalyticsComponents.getTimer(container),
            pureAutoDataCacheRepository = container.sharedDI.autoDataCache as AppIdentityProvider,
            fpDataSource = container.sharedDI.deviceFingerprint as ValueSource,
            configProvider = AnalyticsComponents.getStorage(container),
            settingsRepository = container.sharedDI.analyticsStorage as SessionStorage,
            libBuildConfig = container.sharedDI.appInfo as AppInfoProvider,
        )
    }
}
