package ru.telvolin.analytics.sdk2

import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ContextDataCache keeps each reading for its own lifetime: fixed ids for good, battery for 30 s. */
@RunWith(RobolectricTestRunner::class)
class ContextDataCacheTest {
    private var now = 1_000L
    private var reads = 0
    private var battery = 40

    private val repository = object : ContextAutoDataRepository {
        override suspend fun fetchAppSetId(): Any? = "app-set-id"
        override suspend fun fetchNetworkData(): Any? = NetworkData("WIFI", false)
        override suspend fun fetchInstallState(): Any? = InstallState.INSTALLED
        override suspend fun fetchInstallationId(): Any? { reads++; return "install-$reads" }
        override suspend fun fetchFingerprint(): Any? = null
        override suspend fun fetchFingerprintHash(): Any? = null
        override suspend fun fetchOaid(): Any? = null
        override suspend fun fetchGaid(): Any? = null
        override fun getOrientation(): String = "portrait"
        override fun getDeviceType(): Any = "mobile"
        override fun isCharging(): Any? = false
        override fun isPowerSaveMode(): Any? = false
        override fun getScreenData(): Any? = null
        override fun getDiskFree(): Any = 0L
        override fun getMfid(): Any? = null
        override fun getAppBuildNumber(): String? = "1"
        override fun getOperator(): Any? = null
        override fun getThermalState(): Any? = "none"
        override fun getRamFree(): Any = 0f
        override fun isObfuscated(): Any? = null
        override fun getBatteryLevel(): Any? = battery
        override fun getPackageInfo(): PackageInfo? = null
    }

    private val cache = ContextDataCache(
        repository,
        object : SystemCurrentTimeSource { override fun now() = this@ContextDataCacheTest.now },
        AppContextProvider(RuntimeEnvironment.getApplication()),
    )

    @Test
    fun fixedIdsAreReadOnceAndReadingsAgainAfterTheirLifetime() = runBlocking {
        assertEquals("install-1", cache.fetchInstallationId())
        now += 1_000_000
        assertEquals("install-1", cache.fetchInstallationId())

        assertEquals(40, cache.fetchBatteryLevel())
        battery = 35
        now += 29_000
        assertEquals(40, cache.fetchBatteryLevel())
        now += 2_000
        assertEquals(35, cache.fetchBatteryLevel())
    }

    @Test
    fun firmwareIsTheRomVersionAndCpuUsageTheFrequencies() = runBlocking {
        val fields = object : EventFields {
            override val vendorService = ""
            override val romVersion = "One UI 6.1"
            override val isRooted = false
            override val cpuFrequencies = "1800|2400"
            override suspend fun getIpV4V6() = "" to ""
            override val userAgent: String? = null
            override val launchId = 0L
            override val isEmulator: Boolean? = null
        }
        val repo = PureAutoDataCacheRepositoryImpl(
            fields, object : SystemCurrentTimeSource { override fun now() = this@ContextDataCacheTest.now })
        assertEquals("One UI 6.1", repo.fetchDeviceFirmware())
        assertEquals("1800|2400", repo.fetchCpuFrequencies())
    }
}
