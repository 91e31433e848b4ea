/*
 * Builds a new RemoteConfigRepositoryImpl on every invocation, taking each of its dependencies
 * from the shared AnalyticsComponents.
 */
package ru.telvolin.analytics.sdk2

/**
 * Factory of the RemoteConfigRepositoryImpl
 */
internal class RemoteConfigRepositoryFactory(
    private val components: AnalyticsComponents
) : () -> RemoteConfigRepositoryImpl {

    override fun invoke(): RemoteConfigRepositoryImpl {
        // flowId is read from the storage state flow's current value at call time, so each
        // repository receives the flowId current when it was built.
        return RemoteConfigRepositoryImpl(
            networkRepository = components.timer,
            dispatcherProvider = components.sharedDI.dispatchers,
            autoDataMergedCache = components.eventTracker,
            flowId = components.storage.stateFlow().value.flowId,
            remoteConfigDao = components.configModule.value.enricher,
            systemCurrentTimeSource = components.sharedDI.defaultTimeSource
        )
    }

}
