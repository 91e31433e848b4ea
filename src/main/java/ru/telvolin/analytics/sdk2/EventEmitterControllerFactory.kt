/*
 * Builds the emitter controller when invoked. It returns a no-op EmptyEmitterController when
 * disabled, and otherwise an EventEmitterController assembled from AnalyticsComponents.
 */
package ru.telvolin.analytics.sdk2

internal class EventEmitterControllerFactory(
    private val enabled: Boolean,
    private val dependencies: AnalyticsComponents,
) : () -> Any {

    override fun invoke(): Any {
        return if (!enabled) {
            EmptyEmitterController()
        } else {
            // Module values are read only on this branch. The two Emitter casts throw
            // ClassCastException if those modules hold another type, and the Any return type
            // leaves the caller to cast the result.
            EventEmitterController(
                eventEmitter = dependencies.eventModule.value as Emitter,
                errorEmitter = dependencies.errorModule.value as Emitter,
                ecommerceEmitter = dependencies.lifecycleModule.value,
                commonEventsRepo = dependencies.metricsModule.value,
                errorEventsRepo = dependencies.identityModule.value,
                ecommerceEventsRepo = dependencies.crashModule.value,
                configProvider = dependencies.storage,
                dispatchers = dependencies.sharedDI.dispatchers,
                lifecycleDataSource = dependencies.sessionStoreModule.value,
                exceptionHandler = dependencies.networkModule.value,
            )
        }
    }
}
