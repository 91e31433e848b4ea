package ru.telvolin.analytics.sdk2

import analytics.receiver.AnalyticsReceiver
import android.net.Uri
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class ChunkedMessageSenderTest {

    // Read after AnalyticsReceiver.start(), which sets the collector's address the config reads.
    private val config by lazy { MtsAnalyticsConfig(flowId = "0b7c3b52-3c0e-4a4e-9a53-2d0f6c1f2a11").toSdkConfig() }

    /** Posts each batch to the stand-in collector, as the SDK's network client does. */
    private val network = object : NetworkDataSource {
        override fun sendAnalyticsPayload(data: ByteArrayHolder, endpoint: String): CacheResult<*> {
            val response = NetworkRequests.execute(OkHttpClient(), NetworkRequests.buildProtobufRequest(data, config.metricApiUrl, config), config)
            return CacheResult<Any>(response?.code ?: 0, response?.isSuccessful == true)
        }
        override fun identifyEndpoint(url: String, origin: String): CacheResult<*> = throw UnsupportedOperationException()
        override suspend fun sendRemoteConfigRequest(first: String, second: String, third: String): Any? = null
        override fun getDeeplinkData(id: String, uri: Uri): CacheResult<*> = throw UnsupportedOperationException()
        override fun matchCookie(first: String, second: String): CacheResult<*> = throw UnsupportedOperationException()
    }

    private fun event(name: String, size: Int) =
        EmitterEvent(InternalEvent(mmEvent = InternalMMEvent(event = name), serializedProtoSize = size))

    @Test
    fun eventsGoOutInBatchesUnderTheSizeCapAndA413MarksThemOversized() = runBlocking {
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        val sender = ChunkedMessageSender(network, 10) { "" }

        // 100000 + 100000 fit under 200 KiB, the third opens a second batch.
        val events = arrayListOf(event("a", 100_000), event("b", 100_000), event("c", 100_000))
        val sent = sender.sendEvents(events, config.flowId)
        assertEquals(events, sent.sentWithSuccess)
        assertEquals(listOf(2, 1), receiver.batches(config.flowId).map { it.messageCount })

        receiver.batchStatus = 413
        val rejected = sender.sendEvents(arrayListOf(event("d", 10)), config.flowId)
        receiver.batchStatus = 200
        assertEquals(null, rejected.sentWithSuccess)
        assertEquals(listOf(1L), rejected.sentWithFailure!!.map { it.attemptNumber })
        assertEquals(true, rejected.sentOverSized!!.single().isOversized)
    }
}
