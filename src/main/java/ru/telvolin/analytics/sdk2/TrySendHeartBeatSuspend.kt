package ru.telvolin.analytics.sdk2

class TrySendHeartBeatSuspend (private val trackerController: TrackerControllerImpl){
    /**
     * Only delegates to processStack on the tracker controller.
     */
    suspend operator fun invoke() {
        trackerController.processStack()
    }
}
