package ru.telvolin.analytics.sdk2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchRetryTest {

    @Test
    fun theRetryDelayStartsAtTheMinimumThenAtLeastDoublesUpToTheMaximum() {
        assertEquals(10L, EventListUtils.computeBackoff(null, 10L, 600L))
        repeat(50) {
            val next = EventListUtils.computeBackoff(40L, 10L, 600L)
            assertTrue("got $next", next in 80L..160L)
        }
        assertEquals(600L, EventListUtils.computeBackoff(500L, 10L, 600L))
    }

    @Test
    fun eventsNeitherSentNorDroppedAreKeptForTheNextBatch() {
        val events = (1L..4L).map { EmitterEvent(InternalEvent(), eventId = it, isSending = true) }
        val kept = EventListUtils.filterEvents(events, listOf(1L), listOf(3L))
        assertEquals(listOf(2L, 4L), kept.map { it.eventId })
        assertTrue(kept.none { it.isSending })
    }
}
