/*
 * Maps EmitterEvent objects to and from CommonEventEntity and passes storage work to EventStorage,
 * implementing SessionDao. Some storage calls return per-session counts: insertWithLimit and
 * deleteOversizedAndCountBySession. Each of those pairs is passed on to
 * BatchWriter.appendWithOffset. The number of events read comes from the current value of the
 * StateHolder's state flow. Every method catches failures: writes drop them silently, while reads
 * fall back to an empty list or zero.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk2.logger.Logger

class CommonEventsRepositoryImpl(
    private val commonEventDao: EventStorage,
    private val sessionWithRemovedEventDao: BatchWriter,
    private val configProvider: StateHolder
) : SessionDao {
    /**
     * Serializes concurrent addEvent calls, so one call's insert and its per-session offset writes
     * are not interleaved with another call's.
     */
    private val mutex = Mutex()
    override suspend fun addEvent(event: EmitterEvent, pullingNumber: Int) {
        runCatching {
            mutex.withLock {
                val commonEntity = CommonEventEntity(
                    event = event.event,
                    eventId = event.eventId,
                    attemptNumber = event.attemptNumber,
                    isSending = event.isSending,
                    isOversized = event.isOversized
                )
                // The returned map pairs a session id with a number. With {a=3, b=1},
                // appendWithOffset runs twice, once per entry.
                val sessionEventMap = commonEventDao.insertWithLimit(commonEntity, pullingNumber)
                sessionEventMap.forEach {(sessionId, number) ->
                    sessionWithRemovedEventDao.appendWithOffset(sessionId, number)
                }
            }
        }
    }

    override suspend fun getAll(): List<EmitterEvent> = runCatching {
        // The limit is read from the state flow's value at call time, so a later config change
        // affects only the next call.
        val limit = configProvider.stateFlow().value.fetchDBEventsLimit
        commonEventDao.loadEventsForSending(limit).map {
            EmitterEvent(
                event = it.event,
                eventId = it.eventId,
                attemptNumber = it.attemptNumber,
                isSending = it.isSending,
                isOversized = it.isOversized
            )
        }
    }.onFailure { Logger.e("MA_EVENTS_CACHE", "Parse error", it) }.getOrDefault(emptyList())

    override suspend fun resetStatusSending() {
        runCatching {
            commonEventDao.resetSendingStatus()
        }
    }

    override suspend fun deleteOversizedEvents() {
        runCatching {
            val sessionEventMap = commonEventDao.deleteOversizedAndCountBySession()
            sessionEventMap.forEach {(sessionId, number) ->
                sessionWithRemovedEventDao.appendWithOffset(sessionId, number)
            }
        }
    }

    /**
     * A result of 0 can mean either an empty store or a failed count.
     */
    override suspend fun getCount(): Int =
        runCatching { commonEventDao.getEventsCount() }
            .onFailure { Logger.e("MA_EVENTS_CACHE", "Can't count events", it) }
            .getOrDefault(0)

    override fun getNotSendEventsCountFlow(): Flow<Int> =
        commonEventDao.observeEventCounts().catch {
            // After an upstream error the flow emits 0 once and then completes, so collectors stop
            // receiving counts.
            emit(0)
        }

    override suspend fun insertList(list: List<EmitterEvent>) {
        runCatching {
            // Arguments are positional, so their order must match CommonEventEntity's constructor.
            val entityList = list.mapTo(ArrayList(list.size)) {
                CommonEventEntity(
                    it.event, it.eventId, it.attemptNumber, it.isSending, it.isOversized
                )
            }
            commonEventDao.insertEvents(entityList)
        }
    }

    override suspend fun removeByIds(list: List<Long>) {
        runCatching {
            commonEventDao.deleteEventsByIds(ArrayList(list))
        }
    }
}
