/*
 * Forwards every cross-platform event string from the session controller's flow to the controller
 * for sending, logging each one first.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

class CrossPlatformEventsLauncher(private val controller: TrackerControllerImpl) : suspend (CoroutineScope) -> Unit {

    class CrossPlatformEventCollector(private val controller: TrackerControllerImpl) : FlowCollector<String> {

        override suspend fun emit(crossPlatformEvent: String) {
            Logger.v("MA_TRACKER", "On cross platform:${crossPlatformEvent}")
            TrackerControllerImpl.sendCrossPlatformEventFor(this.controller, crossPlatformEvent)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps running; the scope argument is not used.
        controller.sessionController.crossPlatformEvents().collect(CrossPlatformEventCollector(controller))
    }
}
