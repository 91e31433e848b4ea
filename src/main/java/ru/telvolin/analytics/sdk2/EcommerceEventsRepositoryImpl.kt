/*
 * Stores emitter events through a DAO and converts between EmitterEvent and EcommerceEventEntity
 * field by field. Key/value pairs returned by the DAO's record and delete calls are forwarded to
 * the chunk writer. Every DAO call is wrapped so that exceptions are swallowed: reads log the
 * error and fall back to an empty list or zero, and writes fail silently. Only addEvent takes the
 * mutex.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk2.logger.Logger

internal class EcommerceEventsRepositoryImpl(
    private val ecommerceEventDao: EcommerceEventDao,
    private val sessionWithRemovedEcommerceDao: ChunkWriter,
    private val configProvider: StateHolder
) : SessionDao {

    /**
     * Serializes addEvent so that each record call and its appended chunks finish before the next
     * add starts.
     */
    private val mutex = Mutex()

    override suspend fun addEvent(item: EmitterEvent, limit: Int) {
        // Failures are dropped without logging, so the caller cannot tell whether the event was
        // stored.
        runCatching {
            mutex.withLock {
                val changes = ecommerceEventDao.recordEvent(
                    EcommerceEventEntity(
                        event = item.event,
                        eventId = item.eventId,
                        attemptNumber = item.attemptNumber,
                        isSending = item.isSending,
                        isOversized = item.isOversized
                    ),
                    limit = limit
                )
                // Each pair returned by recordEvent for this limit is appended while the lock is
                // still held.
                changes.forEach { (key, value) ->
                    sessionWithRemovedEcommerceDao.appendChunk(key, value)
                }
            }
        }
    }

    override suspend fun getAll(): List<EmitterEvent> {
        return runCatching {
            // The limit is read from the state flow's current value on each call.
            ecommerceEventDao.loadEventsForSending(configProvider.stateFlow().value.fetchDBEventsLimit)
                .map { entity ->
                    EmitterEvent(
                        event = entity.event,
                        eventId = entity.eventId,
                        attemptNumber = entity.attemptNumber,
                        isSending = entity.isSending,
                        isOversized = entity.isOversized
                    )
                }
        }.onFailure {
            Logger.e(tag = "MA_EVENTS_CACHE", msg = "Parse error", t = it)
        }.getOrDefault(emptyList())
    }

    override suspend fun resetStatusSending() {
        runCatching {
            ecommerceEventDao.resetSendingEvents()
        }
    }

    override suspend fun deleteOversizedEvents() {
        runCatching {
            val removed = ecommerceEventDao.deleteOversizedAndCountBySession()
            // These are appended the same way as in addEvent, but outside the mutex.
            removed.forEach { (key, value) ->
                sessionWithRemovedEcommerceDao.appendChunk(key, value)
            }
        }
    }

    override suspend fun getCount(): Int = runCatching {
        ecommerceEventDao.countEvents()
    }.onFailure {
        Logger.e(tag = "MA_EVENTS_CACHE", msg = "Can't count events", t = it)
    }.getOrDefault(0)


    override fun getNotSendEventsCountFlow(): Flow<Int> {
        return ecommerceEventDao
            .observeCount()
            .catch {
                // An upstream error becomes a single 0, and then the flow completes.
                emit(0)
            }
    }

    override suspend fun insertList(events: List<EmitterEvent>) {
        runCatching {
            ecommerceEventDao.insertEvents(
                events.mapTo(ArrayList(events.size)) {
                    EcommerceEventEntity(it.event, it.eventId, it.attemptNumber, it.isSending, it.isOversized)
                }
            )
        }
    }

    override suspend fun removeByIds(ids: List<Long>) {
        runCatching {
            // Passes a copy of the ids list.
            ecommerceEventDao.removeEvents(ArrayList(ids))
        }
    }
}
