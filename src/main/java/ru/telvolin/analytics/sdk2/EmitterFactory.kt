/*
 * Creates a new EventEmitterImpl on every invoke, wiring its repositories, providers and
 * dispatchers from the owner and its shared dependencies.
 */
package ru.telvolin.analytics.sdk2

internal class EmitterFactory(private val owner: AnalyticsComponents) : Function0<Any> {
    override fun invoke(): Any {
        // The owner's modules are read through value here, at invoke time, not when the factory is
        // built.
        return EventEmitterImpl(
            eventsRepository = owner.exporterModule.value,
            pureAutoDataCacheRepository = owner.sharedDI.autoDataCache,
            postCacheEnricher = owner.heartBeatModule.value,
            sessionsWithRemovedEventsRepo = owner.eventStorageModule.value,
            networkRepository = owner.timer,
            configProvider = owner.storage,
            dispatchers = owner.sharedDI.dispatchers,
            tag = "MA_EMITTER",
            networkConnectionDataSource = owner.sharedDI.networkConnection,
        )
    }
}
