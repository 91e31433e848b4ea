/*
 * Keeps sessions in a map keyed by sessionIndex behind a coroutine Mutex. Saving an existing index
 * replaces that entry, and getSession returns the highest-indexed session, or null when the map is
 * empty.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SessionInMemory: SessionDataSource {

    private val sessionsById = mutableMapOf<Int, SessionEntity>()
    private val mutex = Mutex()

    override suspend fun saveSession(session: SessionEntity) {
        mutex.withLock {
            sessionsById[session.sessionIndex] = session
        }
    }

    override suspend fun getSession(): SessionEntity? {
        mutex.withLock {
            return sessionsById.values.maxByOrNull { it.sessionIndex }
        }
    }
}
