/*
 * Runs session-start work. For a non-null session it calls sendLogFpEvents first, then launches
 * the match-cookie and diagnostics sends concurrently in the controller scope. Heartbeats are
 * scheduled whenever the current config enables them, even for a null session, and the session is
 * returned unchanged.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.launch

internal suspend fun subscribeNewSession(
    session: Session?,
    controller: TrackerControllerImpl
): Session? {
    if (session != null) {
        controller.sendLogFpEvents(session = session)
        controller.scope.launch { controller.sendMatchCookie() }
        controller.scope.launch { controller.sendDiagnostics() }
    }
    val heartBeatCfg: HeartBeatCfg =
        controller.configProvider.stateFlow().value.heartBeatCfg
    if (heartBeatCfg.heartBeatEnabled) {
        DelayedScheduler.scheduleWithDelays(
            heartBeatCfg.eventDelayRegression,
            TrySendHeartBeatSuspend(controller)::invoke
        )
    }
    return session
}
