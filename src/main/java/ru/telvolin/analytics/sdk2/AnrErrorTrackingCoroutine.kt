/*
 * Turns one captured thread-state snapshot into a system event through the controller's factory,
 * logs it, then emits it as a global event.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

internal class AnrErrorTrackingCoroutine(
    private val controller: TrackerControllerImpl,
    private val anrEvent: ThreadsStates,
) {

    suspend fun trackAnrEvent() {
        val event = controller.systemEventFactory.map(SdkEvent.ThreadsStates(anrEvent))
        Logger.v(TAG, "On ANR event")
        controller.emitGlobalEvent(event)
    }

    companion object {
        private const val TAG = "MA_ANR_WATCHDOG"
    }
}
