/*
 * Builds a fresh EventEmitterImpl on each invoke. It takes the crash, heartbeat and ecommerce
 * module values, the timer and the storage from AnalyticsComponents, plus shared DI pieces, and
 * tags the emitter with TAG.
 */
package ru.telvolin.analytics.sdk2

internal class EmitterProvider(
    private val sdkComponents: AnalyticsComponents,
) : () -> EventEmitterImpl {
    override fun invoke(): EventEmitterImpl {
        return EventEmitterImpl(
            sdkComponents.crashModule.value,
            sdkComponents.sharedDI.autoDataCache,
            sdkComponents.heartBeatModule.value,
            sdkComponents.ecommerceModule.value,
            sdkComponents.timer,
            sdkComponents.storage,
            sdkComponents.sharedDI.dispatchers,
            TAG,
            sdkComponents.sharedDI.networkConnection
        )
    }

    private companion object {
        /**
         * Log tag passed to the emitter as its second-to-last argument.
         */
        const val TAG = "MA_EMITTER_ECOMM"
    }
}
