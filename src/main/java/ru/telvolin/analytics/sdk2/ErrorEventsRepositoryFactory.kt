/*
 * Supplies error-event repositories on demand, wiring each from the shared component graph: DAO
 * and database provider from configModule, cached crashes from apiProvider, prefs and app info
 * from sharedDI.
 */
package ru.telvolin.analytics.sdk2

internal class ErrorEventsRepositoryFactory(private val component : AnalyticsComponents) : () -> EventsStore {
    /**
     * Each invocation builds a fresh repository over the DAO locator's error-event store.
     */
    override fun invoke(): EventsStore = ErrorEventsRepositoryImpl(
        errorEventDao = component.configModule.value.installData,
        cachedCrashesSource = component.apiProvider.value,
        databaseProvider = component.configModule.value,
        keyValueDataSource = component.sharedDI.prefsStore,
        libBuildConfig = component.sharedDI.appInfo,
        configProvider = component.storage
    )
}
