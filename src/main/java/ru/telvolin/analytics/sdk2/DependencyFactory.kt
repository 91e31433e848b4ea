/*
 * Creates a new SessionRepositoryImpl on each call from the container's time source, storage,
 * session store and the config module's tracker state.
 */
package ru.telvolin.analytics.sdk2

class DependencyFactory(private val container: AnalyticsComponents) {

    operator fun invoke(): SessionRepositoryImpl = SessionRepositoryImpl(
        container.sharedDI.timeSource,
        container.storage,
        container.sessionStoreModule.value,
        container.configModule.value.trackerState
    )
}
