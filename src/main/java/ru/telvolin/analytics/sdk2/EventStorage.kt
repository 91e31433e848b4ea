package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlin.math.absoluteValue

/**
 * Интерфейс для работы с хранилищем событий.
 */
interface EventStorage {
    suspend fun insertEvents(events: ArrayList<CommonEventEntity>)
    suspend fun getEventsCount(): Int
    suspend fun insertEvent(event: CommonEventEntity): Long
    suspend fun markSending(ids: ArrayList<Long>)
    suspend fun deleteEventsByIds(ids: ArrayList<Long>)
    suspend fun getEventsBatch(count: Int): List<CommonEventEntity>
    suspend fun deleteOversizedEvents()
    suspend fun deleteAndReturnOldest(): CommonEventEntity?
    suspend fun getOversizedEvents(): List<CommonEventEntity>
    suspend fun getFirstEvent(): CommonEventEntity?
    suspend fun deleteEvent(event: CommonEventEntity)
    fun observeEventCounts(): Flow<Int>
    /** Returns the events being sent to the unsent state. */
    suspend fun resetSendingStatus()

    // Вспомогательные методы с общей реализацией
    suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        val eventsByName = mutableMapOf<String, Int>()
        getOversizedEvents().forEach { event ->
            val eventName = event.event.meta.session.sid
            eventsByName[eventName] = (eventsByName[eventName] ?: 0) + 1
        }
        // Reading the counts also calls deleteOversizedEvents, so this is not a pure query.
        deleteOversizedEvents()
        return eventsByName
    }

    suspend fun loadEventsForSending(sendBatchSize: Int): List<CommonEventEntity> {
        // Copies are marked isSending, then the stored rows get the same flag by eventId before
        // returning.
        val batch = getEventsBatch(sendBatchSize).map { it.copy(isSending = true) }
        val ids = ArrayList(batch.map { it.eventId })
        markSending(ids)
        return batch
    }

    suspend fun insertWithLimit(event: CommonEventEntity, maxEventsCount: Int): Map<String, Int> {
        val removedEvents = mutableMapOf<String, Int>()
        // This is the excess over maxEventsCount - 1, which leaves one slot for the new event. For
        // example, 105 stored with a limit of 100 gives 6.
        val eventsToRemoveCount = getEventsCount() - (maxEventsCount - 1)

        if (eventsToRemoveCount > 0) {
            repeat(eventsToRemoveCount.absoluteValue) {
                val oldestEvent = deleteAndReturnOldest()
                // A null result is skipped, so the map can total fewer than eventsToRemoveCount.
                oldestEvent?.let {
                    val eventName = it.event.meta.session.sid
                    removedEvents[eventName] = (removedEvents[eventName] ?: 0) + 1
                }
            }
        }

        insertEvent(event)
        return removedEvents
    }

    suspend fun deleteSmallestEvent(): CommonEventEntity? {
        // With no first event this returns null and deleteEvent is not called.
        return getFirstEvent()?.also {
            deleteEvent(it)
        }
    }
}
