/*
 * Each call builds a new ErrorEmitter, reading the module values and shared dependencies at that
 * moment.
 */
package ru.telvolin.analytics.sdk2

/**
 * Creates the [ErrorEmitter] from the analytics components.
 */
class SdkComponentFactory(
    private val components: AnalyticsComponents
) : () -> Any {

    /**
     * The declared return type is Any, so callers must cast the result.
     */
    override fun invoke(): Any {
        return ErrorEmitter(
            components.identityModule.value,
            components.sharedDI.autoDataCache,
            components.heartBeatModule.value,
            components.timer,
            components.sharedDI.networkConnection,
            components.storage,
            components.sharedDI.dispatchers
        )
    }
}
