/*
 * Keeps e-commerce event entities in memory behind EcommerceEventDao, as an immutable map from
 * event id to entity held in a MutableStateFlow. Every suspend method runs under one Mutex, so
 * multi-step reads and changes don't interleave, while observeCount lets collectors watch the map
 * without taking the lock. recordEvent and insertEvent assign ids from an AtomicLong counter, and
 * "oldest" means the lowest key. The isSending flag separates a batch handed out by
 * loadEventsForSending from events still waiting, until resetSendingEvents clears it.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EcommerceEventInMemory : EcommerceEventDao {
    private val mutex = Mutex()
    /**
     * Ids start at 1 and only increase. Events added through recordEvent and insertEvent are keyed
     * by their eventId, so the lowest key is the oldest of them.
     */
    private val lastId = AtomicLong(0)
    /**
     * Each change swaps in a new map rather than mutating the current one, so collectors of
     * observeCount receive the new snapshot.
     */
    private val eventsState = MutableStateFlow(mapOf<Long, EcommerceEventEntity>())

    private class EventIdComparator : Comparator<EcommerceEventEntity> {
        override fun compare(o1: EcommerceEventEntity, o2: EcommerceEventEntity): Int {
            return o1.eventId.compareTo(o2.eventId)
        }
    }

    /**
     * Turns each map snapshot into the number of events whose isSending flag is false, so sending
     * events are left out of the count.
     */
    private class NotSentCountCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<Map<Long, EcommerceEventEntity>> {
        override suspend fun emit(value: Map<Long, EcommerceEventEntity>) {
            collector.emit(value.values.count { !it.isSending })
        }
    }

    private class NotSentCountFlow(
        private val source: Flow<Map<Long, EcommerceEventEntity>>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(NotSentCountCollector(collector))
        }
    }

    /**
     * The count excludes sending events, unlike countEvents, which counts every stored entry.
     */
    override fun observeCount(): Flow<Int> = NotSentCountFlow(eventsState)

    /**
     * Counts oversized events per session sid before removing them, so two oversized events
     * sharing one sid give that sid a count of 2. The result is empty when nothing is oversized.
     */
    override suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        return mutex.withLock {
            val result = mutableMapOf<String, Int>()
            eventsState.value.values.forEach { event ->
                if (event.isOversized) {
                    val key = event.event.meta.session.sid
                    result[key] = (result[key] ?: 0) + 1
                }
            }
            eventsState.update { it.filterValues { event -> !event.isOversized } }
            return@withLock result
        }
    }

    /**
     * Reads without setting isSending, so repeated calls can return the same events.
     */
    override suspend fun loadEvents(limit: Int): List<EcommerceEventEntity> {
        return mutex.withLock {
            return@withLock eventsState.value.values
                .filter { !it.isSending }
                .sortedWith(EventIdComparator())
                .take(limit)
        }
    }

    override suspend fun countEvents(): Int {
        return mutex.withLock {
            return@withLock eventsState.value.size
        }
    }

    // Evicts the oldest events so the new one fits within the limit; returns eviction counts per category.
    override suspend fun recordEvent(event: EcommerceEventEntity, limit: Int): Map<String, Int> {
        return mutex.withLock {
            val countsByName = mutableMapOf<String, Int>()
            // With limit 5 and 5 stored events, extraCount is 1: one eviction leaves 4, and the
            // new event makes 5. Eviction picks the lowest key regardless of isSending, so an
            // event already being sent can be removed.
            val extraCount = eventsState.value.size - (limit -1)

            if(extraCount > 0){
                repeat(extraCount.absoluteValue){
                    eventsState.value.minByOrNull { it.key }?.let { removedValue ->
                        eventsState.update { it - removedValue.key }
                        val oldEvent = removedValue.value
                        val key = oldEvent.event.meta.session.sid
                        countsByName[key] = (countsByName[key] ?: 0) + 1
                    }
                }
            }
            // The id is taken after eviction and replaces whatever eventId the caller passed, so
            // the new event always has the highest key.
            val id = lastId.incrementAndGet()
            val newEvent = event.copy(
                eventId = id,
            )

            eventsState.update { it + (id to newEvent) }
            return@withLock countsByName
        }
    }

    override suspend fun getOversizedEvents(): List<CommonEventEntity> {
        return mutex.withLock {
            return@withLock eventsState.value.values
                .filter { it.isOversized }
                .map {
                    CommonEventEntity(
                        event = it.event,
                        eventId = it.eventId,
                        attemptNumber = it.attemptNumber,
                        isSending = it.isSending,
                        isOversized = it.isOversized,
                    )
                }
        }
    }

    /**
     * Keeps the callers' eventIds and does not advance lastId. An existing entry with the same id
     * is overwritten, and among duplicate ids in the list the last one wins.
     */
    override suspend fun insertEvents(events: ArrayList<EcommerceEventEntity>) {
        mutex.withLock {
            eventsState.update { it + events.associateBy { event -> event.eventId } }
        }
    }

    override suspend fun insertEvent(event: EcommerceEventEntity): Long {
        return mutex.withLock {
            val id = lastId.incrementAndGet()
            val newEvent = event.copy(
                eventId = id,
            )

            eventsState.update { it + (id to newEvent) }
            return@withLock id
        }
    }

    /**
     * Ids that are not stored are ignored.
     */
    override suspend fun removeEvents(ids: ArrayList<Long>) {
        mutex.withLock {
            eventsState.update { current -> current.filterKeys { key -> key !in ids } }
        }
    }

    // Marks the events with the given ids as being sent.
    override suspend fun markSending(ids: ArrayList<Long>) {
        mutex.withLock {
            eventsState.update { current ->
                current.toMutableMap().apply {
                    // Ids with no stored event are skipped, so no entry is created for them.
                    ids.forEach { eventId ->
                        this[eventId]?.copy(isSending = true)?.let { eventsArg -> this[eventId] = eventsArg }
                    }
                }
            }
        }
    }

    /**
     * Returns null on an empty map. Otherwise it removes and returns the lowest-keyed event, even
     * one that is being sent.
     */
    override suspend fun deleteAndReturnOldest(): EcommerceEventEntity? {
        return mutex.withLock {
            return@withLock eventsState.value
                .minByOrNull { it.key }
                ?.also { minEvent ->
                    eventsState.update { it - minEvent.key }
                }
                ?.value
        }
    }

    override suspend fun getOldestEvent(): EcommerceEventEntity? {
        return mutex.withLock {
            return@withLock eventsState.value
                .minByOrNull { it.key }
                ?.value
        }
    }

    // Removes the given event.
    override suspend fun deleteEvent(event: EcommerceEventEntity) {
        mutex.withLock {
            // Only eventId is used for the lookup, so a stale copy of an event still deletes the
            // stored entry.
            val eventId = event.eventId
            eventsState.update { it - eventId }
        }
    }

    override suspend fun loadEventsForSending(limit: Int): List<EcommerceEventEntity> {
        return mutex.withLock {
            // Marks the returned batch as sending, so loadEvents and later calls skip it until
            // resetSendingEvents resets the flag. A negative limit makes take throw.
            return@withLock eventsState.value.values
                .filter { !it.isSending }
                .sortedBy { it.eventId }
                .take(limit)
                .map { it.copy(isSending = true) }
                .also { events ->
                    eventsState.update { it + events.associateBy { event -> event.eventId } }
                }
        }
    }

    /**
     * Applies the same filter as deleteOversizedAndCountBySession, without counting sessions.
     */
    override suspend fun deleteOversizedEvents() {
        mutex.withLock {
            eventsState.update { it.filterValues { event -> !event.isOversized } }
        }
    }

    /**
     * Returns every sending event to the pending state, so the next loadEvents or
     * loadEventsForSending can pick it up again.
     */
    override suspend fun resetSendingEvents() {
        mutex.withLock {
            eventsState.update { current ->
                current.mapValues { (_, event) ->
                    if (event.isSending) event.copy(isSending = false) else event
                }
            }
        }
    }
}
