package ru.telvolin.analytics.sdk2

import analytics.receiver.AnalyticsReceiver
import java.lang.reflect.Proxy
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchTest {

    // The identity the experiments request needs: the user agent and the client id.
    private val identity = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IdentityStore::class.java)) { _, method, _ ->
        when (method.name) {
            "getUserAgent" -> "test-agent"
            "getAppSetId" -> "client-1"
            "toString" -> "IdentityStore(test)"
            else -> null
        }
    } as IdentityStore

    private val trustManager = object : CustomTrustManager {
        override fun setServerHostname(serverHostname: String) {}
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    @Test
    fun theFlowsExperimentsBecomeTheActiveConfigAndVariantsOnFetchAndActivate() = runBlocking {
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        val config = MtsAnalyticsConfig(flowId = "9a4c1e27-0b6d-4f3a-8e25-7c1d3b9f6e42").toSdkConfig()
        receiver.holdExperiments(config.flowId, mapOf("color" to "green", "limit" to "5"), listOf(7L, 12L))
        val configProvider = object : StateHolder {
            override fun stateFlow() = kotlinx.coroutines.flow.MutableStateFlow(config)
            override fun update(newConfig: SdkConfig) {}
        }
        val client = OkHttpClient()
        val network = ExperimentsNetworkClient(
            configProvider, trustManager, SSLSocketFactory.getDefault() as SSLSocketFactory, client, client, client,
            RequestThrottler(BlockedRequestInMemory(), SystemCurrentTimeSourceImpl())
        )
        val dispatchers = object : DispatcherProvider {
            override fun getMainDispatcher() = Dispatchers.Main
            override fun getDefaultDispatcher() = Dispatchers.IO
        }
        val store = RemoteConfigInMemory()
        val repository = RemoteConfigRepositoryImpl(
            ChunkedMessageSender(network, config.requestCount) { config.cookieMatchingUrl }, dispatchers, identity, config.flowId, store, SystemCurrentTimeSourceImpl()
        )
        val manager = RemoteConfigManager(dispatchers, repository, MARemoteConfigCfg(0))

        assertTrue(manager.fetchRemoteConfigValuesAndActivate() is MARemoteConfigResult.Success)

        val active = withTimeout(5_000) { manager.activeConfig.first { it?.stringValue("color") != null } }!!
        assertEquals("green", active.stringValue("color"))
        assertEquals("5", active.stringValue("limit"))
        assertEquals(listOf(7L, 12L), store.findLinkCache(config.flowId)!!.variants)
    }
}
