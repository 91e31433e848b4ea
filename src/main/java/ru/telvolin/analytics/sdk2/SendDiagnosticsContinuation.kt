package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * While the tracker has not started, schedules the configured diagnostics delay;
 * then reports the fp latency.
 */
internal suspend fun TrackerControllerImpl.sendDiagnostics() {
    // The delay is read from the current config at call time and scheduled only before start.
    if (!startedFlow.value) {
        val currentDelay = configProvider.stateFlow().value.diagnosticsDelay
        DelayedScheduler.scheduleWithDelays(
            delays = listOf(currentDelay),
            action = null,
        )
    }
    // Runs whether or not the tracker had started.
    latencyReporter.load()
    Logger.v("MA_TRACKER", "On report fp latency")
}
