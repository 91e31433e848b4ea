package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches values read from pureAutoData, each with its own TTL. Every cache has its own mutex, so
 * concurrent fetches of one value are serialized while different values do not block each other.
 */
class PureAutoDataCacheRepositoryImpl(
    private val pureAutoData: EventFields,
    val timeSource: SystemCurrentTimeSource
) : AppIdentityProvider {

    // Кэши для различных данных
    internal var cachedFirmware: AutoDataCache<String> = AutoDataCache()
    private var cachedDeviceId: AutoDataCache<String> = AutoDataCache()
    private var cachedFlag: AutoDataCache<Boolean> = AutoDataCache()
    private var cachedSettings: AutoDataCache<Pair<String, String>> = AutoDataCache()
    private var cachedEnabled: AutoDataCache<Boolean?> = AutoDataCache()

    /**
     * These mutexes are not reentrant. The refresh functions take no locks, so calling them inside
     * withLock cannot deadlock.
     */
    private val firmwareMutex = Mutex()
    private val deviceIdMutex = Mutex()
    private val flagMutex = Mutex()
    private val settingsMutex = Mutex()
    private val enabledMutex = Mutex()

    /**
     * These getters read pureAutoData directly, without any cache or lock.
     */
    override fun getAppId(): String = pureAutoData.userAgent ?: ""

    override fun getPayload(): String = "custom"

    override fun getVendorService(): String = pureAutoData.vendorService

    override fun getTimestamp(): Long = pureAutoData.launchId

    private suspend fun refreshDeviceId(): String {
        val freshDeviceId = pureAutoData.cpuFrequencies
        // ttlMs = 10000, so the device id stays valid for 10 s after timeSource.now().
        cachedDeviceId = AutoDataCache(
            value = freshDeviceId,
            lastFetchTime = timeSource.now(),
            fetchPeriod = 10000
        )
        return freshDeviceId
    }

    private suspend fun refreshFlag(): Boolean {
        val freshFlag = pureAutoData.isRooted
        // A negative TTL makes the cached flag expire immediately
        cachedFlag = AutoDataCache(
            value = freshFlag,
            lastFetchTime = timeSource.now(),
            fetchPeriod = -1
        )
        return freshFlag
    }

    private suspend fun refreshSettings(): Pair<String, String> {
        val freshSettings = pureAutoData.resolve()
        // ttlMs = 30000, so the settings stay valid for 30 s.
        cachedSettings = AutoDataCache(
            value = freshSettings,
            lastFetchTime = timeSource.now(),
            fetchPeriod = 30000
        )
        return freshSettings
    }

    private suspend fun refreshEnabled(): Boolean? = pureAutoData.isEmulator

    private suspend fun refreshFirmware(): String {
        val freshFirmware = pureAutoData.romVersion
        // A negative TTL keeps the firmware for the rest of the process.
        cachedFirmware = AutoDataCache(
            value = freshFirmware,
            lastFetchTime = timeSource.now(),
            fetchPeriod = -1
        )
        return freshFirmware
    }

    override suspend fun fetchCpuFrequencies(): String {
        return deviceIdMutex.withLock {
            // If the retry helper returns null, the caller gets an empty string instead of null.
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedDeviceId,
                fetch = { refreshDeviceId() },
                null
            ) ?: ""
        }
    }

    override suspend fun fetchIsRooted(): Boolean {
        return flagMutex.withLock {
            // If the retry helper returns null, the caller gets false.
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedFlag,
                fetch = { refreshFlag() },
                null
            ) ?: false
        }
    }

    override suspend fun fetchIpV4V6(): Pair<String, String>? {
        return settingsMutex.withLock {
            // A null result is returned to the caller unchanged.
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedSettings,
                fetch = { refreshSettings() },
                null
            )
        }
    }

    override suspend fun fetchDeviceFirmware(): String {
        return firmwareMutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedFirmware,
                fetch = { refreshFirmware() },
                null
            ) ?: ""
        }
    }

    override suspend fun fetchIsEmulator(): Boolean? {
        return enabledMutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedEnabled,
                fetch = { refreshEnabled() },
                null
            )
        }
    }
}
