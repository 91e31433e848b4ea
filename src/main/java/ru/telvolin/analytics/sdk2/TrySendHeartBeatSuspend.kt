package ru.telvolin.analytics.sdk2

class TrySendHeartBeatSuspend (private val trackerController: TrackerControllerImpl){
    /**
     * Sends what the tracker controller's stack holds, then the heartbeat event.
     */
    suspend operator fun invoke() {
        trackerController.processStack()
        trackerController.sendHeartbeat()
    }
}
