package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {

    @Test
    fun theFirstSessionOnADeviceIsAlwaysSent() {
        repeat(20) {
            assertTrue(SessionSampler.shouldSample(Session(sessionId = "s$it", sessionCountForDevice = 1L)))
        }
    }

    @Test
    fun laterSessionsAreSampledByAboutAQuarterAndAlwaysTheSameWay() {
        val sessions = (2L..2001L).map { Session(sessionId = "session-$it", sessionCountForDevice = it) }
        val sent = sessions.count { SessionSampler.shouldSample(it) }
        assertTrue("sent $sent of 2000", sent in 400..600)
        sessions.take(50).forEach {
            assertEquals(SessionSampler.shouldSample(it), SessionSampler.shouldSample(it.copy()))
        }
    }

    @Test
    fun removedEventCountsAddUpAndASessionIsDroppedOnceAllAreSent() = runBlocking {
        val dao = SessionInMemoryDao()
        dao.appendChunk("a", 2)
        dao.appendChunk("a", 3)
        dao.appendChunk("b", 1)
        assertEquals(5, dao.loadChunk("a")!!.countRemoved)

        dao.appendAllChunks(arrayListOf(
            SessionWithRemovedEcommerceEntity("a", countRemoved = 4),
            SessionWithRemovedEcommerceEntity("b", countRemoved = 1),
            SessionWithRemovedEcommerceEntity("unknown", countRemoved = 1),
        ))
        assertEquals(1, dao.loadChunk("a")!!.countRemoved)
        assertNull(dao.loadChunk("b"))
        assertEquals(listOf("a"), dao.flushChunks().map { it.sessionId })
    }
}
