package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlin.math.abs

interface EcommerceEventDao {
    /**
     * Takes out as many events as needed to stay within [limit], then passes [event] to [insertEvent].
     * Returns the counts of the taken out events by event name.
     */
    suspend fun recordEvent(event: EcommerceEventEntity, limit: Int): Map<String, Int> {
        // The LinkedHashMap keeps names in the order they were first taken.
        val countsByName = LinkedHashMap<String, Int>()
        val currentCount = countEvents()
        // Leaves room for the new event. For example, 10 stored with limit 10 gives an overflow of
        // 1, so one is taken.
        val overflow = currentCount - (limit - 1)
        if (overflow > 0) {
            val overflowCount = abs(overflow)
            for (index in 0 until overflowCount) {
                val oldest = deleteAndReturnOldest()
                // Null reads are not counted, so the counts may sum to less than the overflow.
                if (oldest != null) {
                    val eventName = oldest.event.meta.session.sid
                    val previous = countsByName[eventName] ?: 0
                    countsByName[eventName] = previous + 1
                }
            }
        }
        // Runs even when nothing was taken out.
        insertEvent(event)
        return countsByName
    }

    suspend fun deleteEvent(event: EcommerceEventEntity): Unit

    suspend fun deleteAndReturnOldest(): EcommerceEventEntity? {
        // When getOldestEvent returns null, deleteEvent is not called.
        val oldestEvent = getOldestEvent() ?: return null
        deleteEvent(oldestEvent)
        return oldestEvent
    }

    /** Stores the event; returns its id. */
    suspend fun insertEvent(event: EcommerceEventEntity): Long

    // Loads up to [limit] events, marks them as being sent and passes their ids to [markSending].
    suspend fun loadEventsForSending(limit: Int): List<EcommerceEventEntity> {
        val loaded = loadEvents(limit)
        val result = ArrayList<EcommerceEventEntity>(loaded.size)
        for (event in loaded) {
            // The returned list holds these flagged copies, which keep their original eventId.
            result.add(event.copy(isSending = true))
        }
        val ids = ArrayList<Long>(result.size)
        for (event in result) {
            ids.add(event.eventId)
        }
        // Called even when nothing was loaded, with an empty list.
        markSending(ids)
        return result
    }

    suspend fun markSending(ids: ArrayList<Long>): Unit
    suspend fun getOversizedEvents(): List<CommonEventEntity>

    /** Deletes the events with these ids. */
    suspend fun removeEvents(ids: ArrayList<Long>): Unit
    suspend fun loadEvents(batchSize: Int): List<EcommerceEventEntity>
    suspend fun insertEvents(events: ArrayList<EcommerceEventEntity>): Unit

    suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        val countsByName = LinkedHashMap<String, Int>()
        for (record in getOversizedEvents()) {
            val eventName = record.event.meta.session.sid
            val previous = countsByName[eventName] ?: 0
            countsByName[eventName] = previous + 1
        }
        // deleteOversizedEvents runs only after every record has been counted.
        deleteOversizedEvents()
        return countsByName
    }

    suspend fun getOldestEvent(): EcommerceEventEntity?

    fun observeCount(): Flow<Int>
    suspend fun countEvents(): Int
    suspend fun deleteOversizedEvents(): Unit
    /** Returns the events being sent to the unsent state. */
    suspend fun resetSendingEvents()

}
