package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.publicapi.providers.MTSAUptimeProvider

// The manifest's provider stores the process start before the app starts; the SDK's start metrics measure from it.
@RunWith(RobolectricTestRunner::class)
class StartUptimeProviderTest {
    private val config = MtsAnalyticsConfig(flowId = "5d0e2c8a-7b41-4f6e-9c3d-1a2b3c4d5e6f").toSdkConfig()
    private val configProvider = object : StateHolder {
        override fun stateFlow() = MutableStateFlow(config)
        override fun update(newConfig: SdkConfig) {}
    }

    private fun startMetrics() =
        AppLifecycleMetrics(AppContextProvider(RuntimeEnvironment.getApplication()), SystemUptimeClock(), configProvider)

    @Test
    fun theStartUptimeThatTheProviderStoresIsWhereTheStartMetricsBegin() {
        // Without the provider's record the SDK falls back to its own start.
        assertTrue(startMetrics().startUptimeMissing)

        Robolectric.setupContentProvider(MTSAUptimeProvider::class.java)
        val stored = StartUptimeStore.readStartUptime(RuntimeEnvironment.getApplication())
        val metrics = startMetrics()
        assertFalse(metrics.startUptimeMissing)
        assertEquals(stored["ma_start_uptime_ts"], metrics.startUptimeMs)
    }
}
