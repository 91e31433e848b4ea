/*
 * Builds an ExitInfoRepositoryImpl on each invoke, pulling six dependencies from the shared
 * component graph and casting each one to the interface the constructor takes. The repository is
 * returned as the suspend action that yields crash reports.
 */
package ru.telvolin.analytics.sdk2

internal class ComponentProvider(
    private val component: AnalyticsComponents,
) : () -> SuspendAction<List<CrashReport>?> {
    override fun invoke(): SuspendAction<List<CrashReport>?> {
        // These are unchecked casts, so a component that does not implement the expected interface
        // throws ClassCastException when invoke runs.
        val dataProvider = component.sharedDI.contextDataCache as DataProvider
        val sessionSource = component.sharedDI.appInfo as AppInfoProvider
        val configStore = component.fileModule.value as ConfigStore
        val appIdentityProvider = component.sharedDI.autoDataCache as AppIdentityProvider
        val keyValueStore = component.sharedDI.prefsStore as KeyValueStore
        val exitInfoSource = component.appInfoModule.value as ExitInfoSource
        return ExitInfoRepositoryImpl(
            exitInfoSource,
            dataProvider,
            sessionSource,
            configStore,
            appIdentityProvider,
            keyValueStore,
        )
    }
}
