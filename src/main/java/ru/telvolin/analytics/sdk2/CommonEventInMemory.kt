/*
 * Keeps analytics events in memory as an immutable list held in a MutableStateFlow, and replaces
 * that list whole on every change while holding one Mutex. An event with id 0 gets the next value
 * of an AtomicLong counter, so a smaller id always means an older event, and "oldest" and batch
 * order both mean the smallest id. A send cycle runs in order: loadEventsForSending marks a batch
 * as sending, deleteEventsByIds drops it once sent, and resetSendingStatus makes unsent events
 * eligible again. observeEventCounts follows the same StateFlow and reports how many events are
 * not marked as sending.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommonEventInMemory : EventStorage {

    // Последовательность для генерации ID
    private val idSequence = AtomicLong(0)

    // StateFlow для хранения списка событий
    private val events = MutableStateFlow<List<CommonEventEntity>>(emptyList())

    /**
     * Guards every read-modify-write of the list. Assigning the StateFlow value is atomic, but two
     * unguarded updates could both read the old list and one change would be lost.
     */
    private val mutex = Mutex()

    /**
     * Counts every stored event, including those marked as sending.
     */
    override suspend fun getEventsCount(): Int {
        mutex.withLock {
            return events.value.size
        }
    }

    /**
     * Each collector subscribes to the live list, so the count updates after every mutation
     * without further calls.
     */
    override fun observeEventCounts(): Flow<Int> {
        return NotSentCountFlow(events)
    }

    override suspend fun insertWithLimit(
        event: CommonEventEntity,
        maxEvents: Int
    ): Map<String, Int> {
        mutex.withLock {
            var currentEvents = events.value
            // Removes any stored copy with the same id first. Re-inserting an event therefore
            // replaces it and does not count toward the trimming below.
            if (event.eventId != 0L) currentEvents = currentEvents.filter { it.eventId != event.eventId }
            val deletedEvents = mutableMapOf<String, Int>()

            // Удаляем старые события до указанного лимита
            var deleteCount = currentEvents.size - (maxEvents - 1)
            // Example: maxEvents 5 with 7 stored gives 7 - 4 = 3 removals of the smallest ids,
            // leaving 4 plus the new event. If more removals are asked for than there are events,
            // minByOrNull returns null once the list is empty and the remaining passes do nothing.
            if (deleteCount > 0) {
                for (i in 0..<abs(deleteCount)) {
                    val deletedEvent = currentEvents.minByOrNull { it.eventId }
                    deletedEvent?.let {
                        // The returned map counts removed events per session sid.
                        val eventName = it.event.meta.session.sid
                        deletedEvents[eventName] = (deletedEvents[eventName] ?: 0) + 1

                        currentEvents = currentEvents.filter { event -> event.eventId != it.eventId }
                    }
                }
            }

            // Добавляем новое событие
            val eventId = if (event.eventId == 0L) idSequence.incrementAndGet() else event.eventId
            // Размер сериализованного запроса сохраняется в событии
            val serializedSize = MessageMapper.toMessageRequestBuilder(event.event).build().serializedSize
            val eventWithId = event.copy(
                eventId = eventId,
                event = event.event.copy(serializedProtoSize = serializedSize)
            )

            events.value = currentEvents + eventWithId

            return deletedEvents
        }
    }

    override suspend fun insertEvent(event: CommonEventEntity): Long {
        mutex.withLock {
            // Same id and size rules as insertWithLimit, without trimming. Returns the id
            // actually stored.
            val eventId = if (event.eventId == 0L) idSequence.incrementAndGet() else event.eventId
            val serializedSize = MessageMapper.toMessageRequestBuilder(event.event).build().serializedSize
            val eventWithId =
                event.copy(eventId = eventId, event = event.event.copy(serializedProtoSize = serializedSize))

            events.value = events.value.filter { it.eventId != eventId } + eventWithId
            return eventId
        }
    }

    /**
     * Replaces only events whose id is already stored, and stores them exactly as given. Incoming
     * ids that are not found are not added. If the input repeats an id, associateBy keeps the last
     * one.
     */
    override suspend fun insertEvents(events: ArrayList<CommonEventEntity>) {
        mutex.withLock {
            val eventMap = events.associateBy { it.eventId }

            this.events.value = this.events.value.map { currentEvent ->
                when {
                    eventMap.containsKey(currentEvent.eventId) -> {
                        // Обновляем существующее событие
                        eventMap[currentEvent.eventId]!!
                    }

                    else -> currentEvent
                }
            }
        }
    }

    /**
     * Ids that are not stored are ignored.
     */
    override suspend fun markSending(ids: ArrayList<Long>) {
        mutex.withLock {
            val idSet = ids.toSet()
            events.value = events.value.map { event ->
                when {
                    idSet.contains(event.eventId) -> {
                        // Пометка isSending = true
                        event.copy(isSending = true)
                    }

                    else -> event
                }
            }
        }
    }

    override suspend fun deleteEventsByIds(ids: ArrayList<Long>) {
        mutex.withLock {
            val idSet = ids.toSet()
            events.value = events.value.filter { event ->
                !idSet.contains(event.eventId)
            }
        }
    }

    override suspend fun deleteOversizedEvents() {
        mutex.withLock {
            events.value = events.value.filter { !it.isOversized }
        }
    }

    /**
     * Finding and removing happen under one lock, so two callers never get the same event. Returns
     * null when the list is empty.
     */
    override suspend fun deleteAndReturnOldest(): CommonEventEntity? {
        mutex.withLock {
            val event = events.value.minByOrNull { it.eventId }
            event?.let {
                events.value =
                    events.value.filter { item -> item.eventId != event.eventId }
            }
            return event
        }
    }

    override suspend fun getOversizedEvents(): List<CommonEventEntity> {
        mutex.withLock {
            return events.value.filter { it.isOversized }

        }
    }

    override suspend fun getFirstEvent(): CommonEventEntity? {
        mutex.withLock {
            return events.value.minByOrNull { it.eventId }
        }
    }

    /**
     * Reads the batch without marking it, so repeated calls return the same events until something
     * changes their state.
     */
    override suspend fun getEventsBatch(count: Int): List<CommonEventEntity> {
        mutex.withLock {
            val notSentEvents = events.value.filter { !it.isSending }
            return notSentEvents.sortedWith(SmallestIdComparator())
                .take(count)
        }
    }

    /**
     * Selects and marks in the same locked step, so a batch cannot be handed out twice until
     * resetSendingStatus clears the flag.
     */
    override suspend fun loadEventsForSending(count: Int): List<CommonEventEntity> {
        mutex.withLock {
            val notSentEvents = events.value.filter { !it.isSending }
            val batch = notSentEvents.sortedWith(EventIdComparator())
                .take(count).map { it.copy(isSending = true) }
            val batchIdSet = batch.map { it.eventId }.toSet()

            events.value = events.value.map { event ->
                when {
                    batchIdSet.contains(event.eventId) -> event.copy(isSending = true)
                    else -> event
                }
            }
            return batch
        }
    }

    override suspend fun deleteEvent(event: CommonEventEntity) {
        mutex.withLock {
            events.value = events.value.filter { it.eventId != event.eventId }
        }
    }

    /**
     * Used after a failed or stopped send, so those events can be picked up by the next batch
     * again.
     */
    override suspend fun resetSendingStatus() {
        mutex.withLock {
            events.value = events.value.map { event ->
                when {
                    event.isSending -> event.copy(isSending = false)
                    else -> event
                }
            }
        }
    }

    /**
     * Counts by session sid and removes the events inside one lock, so the counts match exactly
     * what was deleted.
     */
    override suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        mutex.withLock {
            val eventCounts = mutableMapOf<String, Int>()
            events.value.filter { it.isOversized }.forEach { event ->
                val name = event.event.meta.session.sid
                eventCounts[name] = (eventCounts[name] ?: 0) + 1
            }

            events.value = events.value.filter { !it.isOversized }

            return eventCounts
        }
    }


    suspend fun updateEventsIsSending(eventIds: ArrayList<Long>) {
        mutex.withLock {
            val idSet = eventIds.toSet()

            events.value = events.value.map { event ->
                when {
                    idSet.contains(event.eventId) -> {
                        event.copy(isSending = true)
                    }

                    else -> event
                }
            }
        }
    }

    /**
     * Sorts in ascending eventId order, oldest first.
     */
    class SmallestIdComparator : Comparator<CommonEventEntity> {
        override fun compare(p0: CommonEventEntity, p1: CommonEventEntity): Int {
            return p0.eventId.compareTo(p1.eventId)
        }
    }

    /**
     * Same ascending eventId order as SmallestIdComparator.
     */
    class EventIdComparator : Comparator<CommonEventEntity> {
        override fun compare(p0: CommonEventEntity, p1: CommonEventEntity): Int {
            return p0.eventId.compareTo(p1.eventId)
        }

    }

    /**
     * StateFlow skips a list equal to the previous one, so a change that leaves the list unchanged
     * sends no new count. Different lists with the same unsent count still emit that count again.
     */
    private class NotSentCountFlow(
        private val events: MutableStateFlow<List<CommonEventEntity>>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            events.collect(NotSentCountCollector(collector))
        }

    }

    private class NotSentCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<List<CommonEventEntity>> {
        override suspend fun emit(value: List<CommonEventEntity>) {
            collector.emit(value.count { !it.isSending })
        }

    }

}
