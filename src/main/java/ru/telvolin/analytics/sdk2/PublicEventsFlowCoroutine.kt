/*
 * Emits its stored internal event globally through the tracker controller when invokeSuspend is
 * called.
 */
package ru.telvolin.analytics.sdk2

internal class PublicEventsFlowCoroutine(
    private val flowSource: TrackerControllerImpl,
    private val eventData: InternalEvent
) {
    suspend fun invokeSuspend() {
        flowSource.emitGlobalEvent(eventData)
    }
}
