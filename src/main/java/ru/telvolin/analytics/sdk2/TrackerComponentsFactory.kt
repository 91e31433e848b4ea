/*
 * Builds a new AnalyticsDataCollector on each call. It wires in the shared DI caches, dispatchers,
 * time source, app info, location updater and install data collector, the session store and device
 * modules, and the config's install referrer listener.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

internal class TrackerComponentsFactory(private val component: AnalyticsComponents, private val config: MtsAnalyticsConfig) : () -> AnalyticsDataCollector {
    public override operator fun invoke(): AnalyticsDataCollector {
        return AnalyticsDataCollector(component.sharedDI.contextDataCache, component.sharedDI.autoDataCache,
            component.sharedDI.dispatchers, component.sharedDI.timeSource,
            component.sharedDI.appInfo, component.sharedDI.locationUpdater,
            component.sessionStoreModule.value, component.deviceModule.value,
            component.sharedDI.installDataCollector, config.installReferrerListener)
    }
}
