/*
 * Chooses how events are tracked. In full mode it builds an in-process TrackerControllerImpl from
 * the shared components. Otherwise it builds a TrackerImpl, which binds the tracker service as
 * soon as it is created. Each call creates a new tracker instance.
 */
package ru.telvolin.analytics.sdk2

internal class TrackerProvider(private val fullMode: Boolean, private val components: AnalyticsComponents) : () -> AnalyticsTracker {
    public override operator fun invoke(): AnalyticsTracker {
        return if (fullMode) {
            // storageModule and ioModule values are cast to EmitterController and
            // SessionController; a value of another type throws ClassCastException here.
            return TrackerControllerImpl(components.sharedDI.dispatchers, components.storage,
                components.storageModule.value as EmitterController, components.ioModule.value as SessionController,
                components.sharedDI.eventMapper, components.logModule.value,
                components.anrModule.value, components.sharedDispatcher.value,
                AnalyticsComponents.getEventTracker(components), components.schedulerFactoryModule.value,
                components.featureModule.value, components.performanceModule.value,
                components.startupModule.value, components.consentModule.value,
                CounterHolder(), components.networkModule.value)
        } else {
            TrackerImpl(components.sharedDI.contextProvider)
        }
    }
}
