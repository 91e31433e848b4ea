/*
 * Serves device and app identity values from EventFields, with several of them going through
 * per-value time caches. Each fetch method takes its own Mutex, then passes RetryHelper.getCache
 * the current cache field and a refresh lambda. The CPU, root, IP and firmware refreshes read the
 * fresh value from pureAutoData, replace their cache field with a new AutoDataCache stamped with
 * timeSource.now() and a per-value fetchPeriod, and return the value. The plain identity getters
 * read pureAutoData on every call without caching.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PureAutoDataCacheRepositoryImpl(
    private val pureAutoData: EventFields,
    val timeSource: SystemCurrentTimeSource
) : AppIdentityProvider {

    // Кэши для различных данных
    internal var cachedFirmware: AutoDataCache<String> = AutoDataCache()
    /**
     * Cache fields are never mutated in place: a refresh swaps in a whole new AutoDataCache, and
     * the matching fetch method's mutex is held while that happens.
     */
    private var cachedCpuFrequencies: AutoDataCache<String> = AutoDataCache()
    private var cachedIsRooted: AutoDataCache<Boolean> = AutoDataCache()
    private var cachedIpV4V6: AutoDataCache<Pair<String, String>> = AutoDataCache()
    private var cachedIsEmulator: AutoDataCache<Boolean?> = AutoDataCache()

    /**
     * One mutex per cached value, so a slow lookup of one value does not block callers fetching
     * another.
     */
    private val firmwareMutex = Mutex()
    private val cpuFrequenciesMutex = Mutex()
    private val isRootedMutex = Mutex()
    private val ipV4V6Mutex = Mutex()
    private val isEmulatorMutex = Mutex()

    /**
     * A missing user agent is reported as an empty string, not null.
     */
    override fun getUserAgent(): String = pureAutoData.userAgent ?: ""

    override fun getPayload(): String = "custom"

    override fun getVendorService(): String = pureAutoData.vendorService

    override fun getLaunchId(): Long = pureAutoData.launchId

    private suspend fun refreshCpuFrequencies(): String {
        val freshCpuFrequencies = pureAutoData.cpuFrequencies
        // ttlMs = 10000, so the CPU frequencies stay valid for 10 s after timeSource.now().
        cachedCpuFrequencies = AutoDataCache(
            value = freshCpuFrequencies,
            lastFetchTime = timeSource.now(),
            fetchPeriod = 10000
        )
        return freshCpuFrequencies
    }

    private suspend fun refreshIsRooted(): Boolean {
        val freshIsRooted = pureAutoData.isRooted
        // A negative TTL makes the cached root check expire immediately
        cachedIsRooted = AutoDataCache(
            value = freshIsRooted,
            lastFetchTime = timeSource.now(),
            fetchPeriod = -1
        )
        return freshIsRooted
    }

    private suspend fun refreshIpV4V6(): Pair<String, String> {
        val freshIpV4V6 = pureAutoData.getIpV4V6()
        // ttlMs = 30000, so the IP addresses stay valid for 30 s.
        cachedIpV4V6 = AutoDataCache(
            value = freshIpV4V6,
            lastFetchTime = timeSource.now(),
            fetchPeriod = 30000
        )
        return freshIpV4V6
    }

    private suspend fun refreshIsEmulator(): Boolean? = pureAutoData.isEmulator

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

    /**
     * The cache field is read inside withLock, so a caller that waited on the lock sees the entry
     * a previous holder just wrote instead of refreshing again. A null from getCache becomes an
     * empty string.
     */
    override suspend fun fetchCpuFrequencies(): String {
        return cpuFrequenciesMutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedCpuFrequencies,
                fetch = { refreshCpuFrequencies() },
                null
            ) ?: ""
        }
    }

    /**
     * A null from getCache is reported as not rooted.
     */
    override suspend fun fetchIsRooted(): Boolean {
        return isRootedMutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedIsRooted,
                fetch = { refreshIsRooted() },
                null
            ) ?: false
        }
    }

    /**
     * Unlike the string and boolean fetches, a null result is passed through to the caller.
     */
    override suspend fun fetchIpV4V6(): Pair<String, String>? {
        return ipV4V6Mutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedIpV4V6,
                fetch = { refreshIpV4V6() },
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

    /**
     * The nullable emulator flag is returned as getCache gives it, including null.
     */
    override suspend fun fetchIsEmulator(): Boolean? {
        return isEmulatorMutex.withLock {
            RetryHelper.getCache(
                timeSource = timeSource,
                cache = cachedIsEmulator,
                fetch = { refreshIsEmulator() },
                null
            )
        }
    }
}
