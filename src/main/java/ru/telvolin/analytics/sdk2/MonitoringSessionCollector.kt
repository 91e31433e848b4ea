/*
 * Collects the session repository's config flow for the crash collector and hands each emitted
 * Session to its uncaught-exception handler; run suspends until that flow completes.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

class MonitoringSessionCollector(private val owner: CrashCollector) {
    suspend fun run() {
        owner.sessionRepository.observeConfig().collect(SessionEventCollector(owner))
    }

    private class SessionEventCollector(private val owner: CrashCollector) : FlowCollector<Session> {
        override suspend fun emit(value: Session) {
            owner.uncaughtExceptions.handleSession(value)
        }
    }
}
