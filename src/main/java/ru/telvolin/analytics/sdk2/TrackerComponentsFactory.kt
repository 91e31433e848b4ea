package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

internal class TrackerComponentsFactory(private val component: AnalyticsComponents, private val config: MtsAnalyticsConfig) : () -> AnalyticsDataCollector {
    public override operator fun invoke(): AnalyticsDataCollector {
        // Each call builds a new collector from the components' current values; the install
        // referrer listener comes from the public config.
        return AnalyticsDataCollector(component.sharedDI.dataProvider.value, component.sharedDI.appIdentityProvider.value,
            component.sharedDI.dispatcherProvider.value, component.sharedDI.timeSource.value,
            component.sharedDI.appInfoProvider.value, component.sharedDI.locationProvider.value,
            component.userModule.value, component.deviceModule.value,
            component.sharedDI.variantSource.value, config.installReferrerListener)
    }
}
