/*
 * Keeps error events in an in-memory list behind a coroutine Mutex and mirrors every change into a
 * StateFlow, so observers receive list snapshots. Each suspend operation takes the lock, edits the
 * list, then calls publish(); removeSmallestId() and publish() take no lock and are called here
 * only from inside locked blocks. An eventId of 0 means unassigned, and the store then hands out
 * ids from a counter whose first value is 1. Events become sending through markSending() or
 * loadBatchesForSending() and pending again through resetSendingStatus().
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ErrorEventInMemory : EventBatchStore {

    /**
     * Order of this list is not relied on; oldest means smallest eventId, not first position.
     */
    private val events: MutableList<ErrorEventEntity> = mutableListOf()
    private val mutex: Mutex = Mutex()
    private val idCounter: AtomicLong = AtomicLong(0L)
    /**
     * Holds copies made by toList(), so later list edits do not change what collectors already
     * received.
     */
    private val eventsState: MutableStateFlow<List<ErrorEventEntity>> = MutableStateFlow(emptyList())

    /**
     * Does nothing on an empty list; otherwise removes one event with the lowest id and publishes.
     */
    fun removeSmallestId() {
        events.minByOrNull { it.eventId }?.let { smallest ->
            events.remove(smallest)
            publish()
        }
    }

    // Pushes a snapshot of the current events to observers.
    fun publish() {
        eventsState.update { events.toList() }
    }

    /**
     * Counts every event, including ones marked as sending, unlike observeBatchCount().
     */
    override suspend fun countBatches(): Int = mutex.withLock { events.size }

    override suspend fun deleteOversizedEvents() {
        mutex.withLock {
            events.removeAll { it.isOversized }
            publish()
        }
    }

    override suspend fun deleteOldest() {
        mutex.withLock {
            removeSmallestId()
        }
    }

    override fun observeBatchCount(): Flow<Int> {
        // Counts only events not marked as sending.
        return eventsState.map { events -> events.count { !it.isSending } }
    }

    override suspend fun insertWithLimit(event: ErrorEventEntity, maxEventsLimit: Int): Long =
        mutex.withLock {
            // A caller-supplied id first replaces any stored event with that id, before the limit
            // is checked.
            if (event.eventId != 0L) events.removeAll { it.eventId == event.eventId }
            // Drop the oldest events so that the new one fits into the limit.
            val overflow = events.size - (maxEventsLimit - 1)
            // Example: limit 5 with 5 stored gives overflow 1, so one oldest event goes; a limit
            // of 0 or less empties the list, since removals on an empty list do nothing. Each
            // removal publishes separately.
            if (overflow > 0) repeat(overflow) { removeSmallestId() }

            val id = event.eventId
                .takeIf { it != 0L }
                ?: idCounter.incrementAndGet()

            events += event.copy(eventId = id)
            publish()
            id
        }

    override suspend fun insertBatch(event: ErrorEventEntity): Long =
        mutex.withLock {
            val id = event.eventId.takeIf { it != 0L } ?: idCounter.incrementAndGet()
            // No size limit applies here; a stored event with the same id is replaced.
            events.removeAll { it.eventId == id }
            events += event.copy(eventId = id)
            publish()
            id
        }

    override suspend fun resetSendingStatus() {
        mutex.withLock {
            events.replaceAll { event ->
                if (event.isSending) {
                    event.copy(isSending = false)
                } else {
                    event
                }
            }
            publish()
        }
    }

    override suspend fun insertAll(list: ArrayList<ErrorEventEntity>) {
        mutex.withLock {
            // Only updates events whose ids already exist; entries with unknown ids are dropped,
            // not added.
            list.forEach { updated ->
                val index = events.indexOfFirst { it.eventId == updated.eventId }
                if (index != -1) {
                    events[index] = updated
                }
            }
            publish()
        }
    }

    override suspend fun deleteByIds(ids: List<Long>) {
        mutex.withLock {
            val forUpload = ids.toSet()
            events.removeAll { it.eventId in forUpload }
            publish()
        }
    }

    override suspend fun markSending(ids: ArrayList<Long>) {
        mutex.withLock {
            // Ids not present in the store are skipped.
            ids.forEach { id ->
                val index = events.indexOfFirst { it.eventId == id }
                if (index != -1) {
                    val old = events[index]
                    events[index] = old.copy(isSending = true)
                }
            }
            publish()
        }
    }

    override suspend fun loadBatchesForSending(): List<ErrorEventEntity> =
        mutex.withLock {
            // Result is oldest first and already flagged as sending, so a second call before
            // resetSendingStatus() returns none of these events again.
            val list = events
                .filter { !it.isSending }
                .sortedBy { it.eventId }
                .map { event ->
                    event.copy(isSending = true)
                }

            // Writes the flagged copies back so the store matches what the caller was handed.
            list.forEach { updated ->
                val index = events.indexOfFirst { it.eventId == updated.eventId }
                if (index != -1) {
                    events[index] = updated
                }
            }

            publish()
            list
        }

    override suspend fun loadBatches(): List<ErrorEventEntity> =
        mutex.withLock {
            // Unlike loadBatchesForSending(), this leaves the sending flags unchanged.
            return@withLock events
                .filter { !it.isSending }
                .sortedBy { it.eventId }
        }

}
