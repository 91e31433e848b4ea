/*
 * Keeps one AppMetaSource per session id in a map held by a StateFlow. Every write takes the
 * mutex, so read-modify-write steps never interleave. fetchCount and flush read the current
 * snapshot without locking. appendWithOffset adds to a session's countRemoved, appendAll subtracts
 * batch counts and drops sessions that reach zero, and appendChunkCont deletes a session outright.
 * New sessions get their sessionIndex from a shared counter.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InMemorySessionDao : BatchWriter {
    private val sessionsState = MutableStateFlow<Map<String, AppMetaSource>>(emptyMap())
    private val mutex = Mutex()
    /**
     * Starts at 1 and is incremented before use, so the first sessionIndex handed out is 2.
     */
    private val idCounter = AtomicInteger(1)

    override suspend fun appendChunk(entity: AppMetaSource) {
        mutex.withLock {
            val existing = sessionsState.value[entity.sessionId]
            // A new session with index 0 gets a fresh counter value. An existing key is
            // overwritten with the given entity as is, including its own sessionIndex.
            val newEntity = if (existing == null && entity.sessionIndex == 0) {
                entity.copy(sessionIndex = idCounter.incrementAndGet())
            } else {
                entity
            }
            sessionsState.update { currentMap ->
                currentMap + (entity.sessionId to newEntity)
            }
        }
    }

    override suspend fun appendChunkCont(entity: AppMetaSource) {
        mutex.withLock {
            sessionsState.update { currentMap ->
                currentMap - entity.sessionId
            }
        }
    }

    /**
     * Reads without the mutex, so it can return the value from just before a write in progress.
     */
    override suspend fun fetchCount(name: String): AppMetaSource? {
        return sessionsState.value[name]
    }

    override suspend fun appendWithOffset(name: String, count: Int) {
        mutex.withLock {
            val existing = sessionsState.value[name]
            // An unknown name creates a record whose countRemoved starts at count. A known one has
            // count added, for example 3 plus 2 gives 5.
            val updatedEntity = if (existing != null) {
                existing.copy(countRemoved = existing.countRemoved + count)
            } else {
                AppMetaSource(sessionId = name, sessionIndex = idCounter.incrementAndGet(), countRemoved = count)
            }
            sessionsState.update { currentMap ->
                currentMap + (name to updatedEntity)
            }
        }
    }

    override suspend fun flush(): List<AppMetaSource> {
        return sessionsState.value.values.toList()
    }

    override suspend fun appendAll(events: ArrayList<AppMetaSource>) {
        mutex.withLock {
            val currentMap = sessionsState.value.toMutableMap()
            for (event in events) {
                val existing = currentMap[event.sessionId]
                if (existing != null) {
                    // For a stored count of 5 and a batch count of 3, the record keeps 2. For 3
                    // minus 5 the result is -2, so the record is removed. Batch events whose
                    // session isn't stored are skipped.
                    val newCount = existing.countRemoved - event.countRemoved
                    if (newCount <= 0) {
                        currentMap.remove(event.sessionId)
                    } else {
                        currentMap[event.sessionId] = existing.copy(countRemoved = newCount)
                    }
                }
            }
            // The whole map is replaced in one assignment after the loop, so readers see either
            // none or all of the batch's changes.
            sessionsState.value = currentMap
        }
    }
}
