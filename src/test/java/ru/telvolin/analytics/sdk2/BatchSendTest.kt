package ru.telvolin.analytics.sdk2

import analytics.receiver.AnalyticsReceiver
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class BatchSendTest {

    @Test
    fun aProtobufBatchIsPostedToTheCollectorUnderItsFlowId() {
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        val config = MtsAnalyticsConfig(flowId = "0b7c3b52-3c0e-4a4e-9a53-2d0f6c1f2a11").toSdkConfig()
        // Two messages: field 1, length-delimited, three bytes each.
        val batch = byteArrayOf(0x0A, 3, 1, 2, 3, 0x0A, 3, 4, 5, 6)

        val request = NetworkRequests.buildProtobufRequest(ByteArrayHolder(batch), config.metricApiUrl, config)
        val response = NetworkRequests.execute(OkHttpClient(), request, config)

        assertEquals(200, response?.code)
        val stored = receiver.batches(config.flowId).single()
        assertEquals(config.flowId, stored.flowId)
        assertEquals(2, stored.messageCount)
    }
}
