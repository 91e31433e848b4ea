package ru.telvolin.analytics.sdk2

internal class ComponentFactory2(
    private val enabled: Boolean,
    private val dependencies: AnalyticsComponents,
) : () -> Any {

    /**
     * When disabled, no value is read from dependencies, so no emitter, session controller, store
     * or storage is obtained.
     */
    override fun invoke(): Any {
        return if (!enabled) {
            EmptyEmitterController()
        } else {
            EventEmitterController(
                eventEmitter = dependencies.eventEmitter.value,
                errorEventEmitter = dependencies.errorEventEmitter.value,
                lifecycleEventEmitter = dependencies.lifecycleEventEmitter.value,
                sessionController = dependencies.sessionController.value,
                store = dependencies.store.value,
                crashEventEmitterModule = dependencies.crashEventEmitterModule.value,
                storage = dependencies.getStorage(),
                processor = dependencies.sharedDI.eventsBatchProcessor.value,
                flagsHolder = dependencies.flagsHolder.value,
                errorHandler = dependencies.errorHandler.value,
            )
        }
    }
}
