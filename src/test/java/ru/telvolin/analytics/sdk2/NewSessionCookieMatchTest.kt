package ru.telvolin.analytics.sdk2

import activities.StartCommand
import analytics.receiver.AnalyticsReceiver
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.proto.ListMessageRequest
import ru.telvolin.analytics.sdk2.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

// The SDK's start opens a flow's first session, and that new session matches its cookie at the collector
// and sends its heartbeat there after the configured delay.
@RunWith(RobolectricTestRunner::class)
class NewSessionCookieMatchTest {
    @Test
    fun aNewSessionMatchesItsCookieAtTheCollector() {
        val receiver = AnalyticsReceiver.start()
        // A flow of its own: the SDK keeps one instance, and its session, a flow for the whole process.
        val flowId = UUID.randomUUID().toString()
        MTSAnalytics.getInstance(RuntimeEnvironment.getApplication(), MtsAnalyticsConfig(flowId = flowId))
        val end = System.currentTimeMillis() + 20_000
        while (receiver.cookieMatches(flowId).isEmpty() && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertTrue(receiver.cookieMatches(flowId).isNotEmpty())
        fun events() = receiver.batches(flowId)
            .flatMap { ListMessageRequest.parseFrom(it.body).messageRequestList }.map { it.mmEvent.maEvent }
        while ("heartbeat" !in events() && System.currentTimeMillis() < end + 15_000) StartCommand.idle(200)
        assertTrue(events().toString(), "heartbeat" in events())
    }
}
