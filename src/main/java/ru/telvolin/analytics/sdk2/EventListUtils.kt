/*
 * Stateless helpers that compute a capped retry backoff, drop events already reported as succeeded
 * or failed, and find the latest session-removed marker among enriched events.
 */
package ru.telvolin.analytics.sdk2

import kotlin.math.abs

internal object EventListUtils {

    // Doubles the previous delay and adds a random jitter of up to the same amount.
    fun computeBackoff(current: Long?, minBackoff: Long, maxBackoff: Long): Long {
        // With current 500 the doubled value is 1000 and the result falls in 1000..2000 before the
        // maxBackoff cap; a null current starts at minBackoff, and a negative one is doubled from
        // its absolute value.
        val nextMin = current?.let {
            val doubled = abs(it) * 2
            val jitter = (0L..doubled).random()
            jitter + doubled
        } ?: minBackoff
        return minOf(nextMin, maxBackoff)
    }

    fun filterEvents(
        events: List<EmitterEvent>,
        successIds: List<Long>,
        failureIds: List<Long>,
    ): ArrayList<EmitterEvent> {
        val filtered = ArrayList<EmitterEvent>()
        for (event in events) {
            // An event is kept only when its id appears in neither list; both checks are linear
            // scans.
            if (!successIds.contains(event.eventId) && !failureIds.contains(event.eventId)) {
                filtered.add(event)
            }
        }
        // Kept events come back as copies with isSending reset to false.
        return ArrayList(filtered.map { it.copy(isSending = false) })
    }

    fun findLastTimestamp(richEvents: ArrayList<EnrichedEvent>): Long? {
        // Returns the marker of the last event that has one, or null when none does or the list is
        // empty.
        return richEvents.lastOrNull { it.eventIdWithSessionRemovedEvent != null }?.eventIdWithSessionRemovedEvent
    }
}
