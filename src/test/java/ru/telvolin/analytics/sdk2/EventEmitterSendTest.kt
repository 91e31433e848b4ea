package ru.telvolin.analytics.sdk2

import analytics.receiver.AnalyticsReceiver
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class EventEmitterSendTest {

    private val userAgent = object : AppIdentityProvider {
        override fun getUserAgent() = "test-agent"
        override fun getVendorService() = "device"
        override fun getPayload() = "custom"
        override fun getLaunchId() = 0L
        override suspend fun fetchCpuFrequencies() = "test-agent"
        override suspend fun fetchDeviceFirmware() = "device"
        override suspend fun fetchIpV4V6(): Pair<String, String>? = null
        override suspend fun fetchIsRooted() = false
        override suspend fun fetchIsEmulator(): Boolean? = null
    }

    private val trustManager = object : CustomTrustManager {
        override fun setServerHostname(serverHostname: String) {}
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    @Test
    fun storedEventsStayWhileTheCollectorFailsAndGoOutAsOneBatchWhenIdle() = runBlocking {
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        receiver.batchStatus = 500
        val config = MtsAnalyticsConfig(flowId = "5d2f6a10-8c1e-4b7a-9f3d-0e6b1c2a4d77").toSdkConfig()
        val configProvider = object : StateHolder {
            val flow = MutableStateFlow(config)
            override fun stateFlow() = flow
            override fun update(newConfig: SdkConfig) { flow.value = newConfig }
        }
        val storage = ServiceLocator(AppContextProvider(RuntimeEnvironment.getApplication()), config.flowId, false, SdkInitPolicy.DEFAULT, true)
        val events = CommonEventsRepositoryImpl(storage.repository, storage.sessionDao, configProvider)
        val client = OkHttpClient()
        val network = ExperimentsNetworkClient(
            configProvider, trustManager, SSLSocketFactory.getDefault() as SSLSocketFactory, client, client, client,
            RequestThrottler(BlockedRequestInMemory(), SystemCurrentTimeSourceImpl())
        )
        val emitter = EventEmitterImpl(
            events,
            userAgent,
            object : EventRequestFactory {
                override fun createBatchRequest(event: EmitterEvent, index: Int, count: Int, flag: Boolean, sessions: List<SessionWithRemovedEvent>) =
                    EnrichedEvent(event, null)
                override fun createRequest(event: EmitterEvent, index: Int) = error("not used")
            },
            RemovedEventsRepository(storage.ecommerceDao),
            ChunkedMessageSender(network, config.requestCount) { config.cookieMatchingUrl },
            configProvider,
            object : DispatcherProvider {
                override fun getMainDispatcher() = Dispatchers.Main
                override fun getDefaultDispatcher() = Dispatchers.IO
            },
            "MA_EMITTER_TEST",
            UpdatesProvider { flowOf(ConnectionType.FirstMode.INSTANCE) }
        )
        repeat(3) { events.addEvent(EmitterEvent(InternalEvent(InternalMMEvent(event = "tap$it"))), config.eventStorageLimit) }

        // Below minEventsInCache nothing goes out until idle; a send the collector refuses keeps the events.
        assertFalse(emitter.sendEvents())
        assertEquals(3, events.getCount())
        assertEquals(0, receiver.batches(config.flowId).size)

        receiver.batchStatus = 200
        emitter.emitIdleState(true)
        withTimeout(10_000) { while (events.getCount() > 0) delay(50) }
        val batch = receiver.batches(config.flowId).single()
        assertEquals(config.flowId, batch.flowId)
        assertEquals(3, batch.messageCount)
    }
}
