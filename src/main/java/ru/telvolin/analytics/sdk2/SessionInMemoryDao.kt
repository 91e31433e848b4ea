/*
 * Holds session records in memory inside a StateFlow map keyed by sessionId. Every operation runs
 * under one mutex, so read-modify-write steps never overlap. A record stored with sessionIndex 0,
 * or a session first seen by appendChunk, gets the next index from a counter that starts at 1.
 * appendChunk adds to a session's removed count, while appendAllChunks subtracts counts and drops
 * sessions that reach zero.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SessionInMemoryDao : ChunkWriter {
    private val mutex = Mutex()
    private val sessions = MutableStateFlow(mapOf<String, SessionWithRemovedEcommerceEntity>())
    private val idCounter = AtomicInteger(1)

    override suspend fun flushChunks(): List<SessionWithRemovedEcommerceEntity> = mutex.withLock {
        sessions.value.values.toList()
    }

    override suspend fun storeChunk(entity: SessionWithRemovedEcommerceEntity) = mutex.withLock {
        // Only index 0 is replaced, so the first two such stores get 1 and 2; a nonzero index is
        // kept and does not advance the counter.
        val modifiedEntity = if (entity.sessionIndex == 0)
            entity.copy(sessionIndex = idCounter.getAndIncrement())
        else entity
        sessions.update {
            it + (modifiedEntity.sessionId to modifiedEntity)
        }
    }

    override suspend fun deleteChunk(entity: SessionWithRemovedEcommerceEntity) = mutex.withLock {
        sessions.update { it - entity.sessionId }
    }

    override suspend fun loadChunk(id: String): SessionWithRemovedEcommerceEntity? = mutex.withLock {
            sessions.value[id]
        }

    override suspend fun appendChunk(id: String, delta: Int) = mutex.withLock {
            sessions.update {
                val modified = it[id]
                val entity = if (modified != null) {
                    modified.copy(countRemoved = modified.countRemoved + delta)
                } else SessionWithRemovedEcommerceEntity(id, idCounter.getAndIncrement(), countRemoved = delta)
                it + (id to entity)
            }
        }

    /**
     * Each listed count is subtracted from the count held before this call: a stored 5 minus 3
     * leaves 2, while minus 5 or more removes the session. Unknown sessionIds are ignored, and for
     * a repeated sessionId the last item decides the result.
     */
    override suspend fun appendAllChunks(list: ArrayList<SessionWithRemovedEcommerceEntity>) = mutex.withLock {
            sessions.update { map ->
                val mutableMap = map.toMutableMap()
                list.forEach {
                    val entity = map[it.sessionId]
                    if (entity != null) {
                        val countRemoved = entity.countRemoved - it.countRemoved
                        if (countRemoved > 0)
                            mutableMap[it.sessionId] = entity.copy(countRemoved = countRemoved)
                        else mutableMap.remove(it.sessionId)
                    }
                }
                mutableMap
            }
        }
}
