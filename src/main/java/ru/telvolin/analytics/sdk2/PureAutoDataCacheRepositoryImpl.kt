package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches values read from pureAutoData, each with its own TTL. Every cache has its own mutex, so
 * concurrent fetches of one value are serialized while different values do not block each other.
 */
class PureAutoDataCacheRepositoryImpl(
    private val pureAutoData: EventFields,
    private val timeSource: SystemCurrentTimeSource
) : AppIdentityProvider {

    // Кэши для различных данных
    private var cachedUserId: BackgroundType<String> = BackgroundType()
    private var cachedDeviceId: BackgroundType<String> = BackgroundType()
    private var cachedFlag: BackgroundType<Boolean> = BackgroundType()
    private var cachedSettings: BackgroundType<dj.l> = BackgroundType()
    private var cachedEnabled: BackgroundType<Boolean> = BackgroundType()

    /**
     * These mutexes are not reentrant. The refresh functions take no locks, so calling them inside
     * withLock cannot deadlock.
     */
    private val userIdMutex = Mutex()
    private val deviceIdMutex = Mutex()
    private val flagMutex = Mutex()
    private val settingsMutex = Mutex()
    private val enabledMutex = Mutex()

    /**
     * These getters read pureAutoData directly, without any cache or lock.
     */
    override fun getAppId(): String = pureAutoData.getName()

    override fun getPayload(): String = "custom"

    override fun getDeviceId(): String = pureAutoData.getValue()

    override fun getTimestamp(): Long = pureAutoData.getTimestamp()

    private suspend fun refreshDeviceId(): String {
        val freshDeviceId = pureAutoData.libName()
        // ttlMs = 10000, so the device id stays valid for 10 s after timeSource.now().
        cachedDeviceId = BackgroundType(
            value = freshDeviceId,
            timestamp = timeSource.now(),
            ttlMs = 10000
        )
        return freshDeviceId
    }

    private suspend fun refreshFlag(): Boolean {
        val freshFlag = pureAutoData.isSynced()
        // A negative TTL makes the cached flag expire immediately
        cachedFlag = BackgroundType(
            value = freshFlag,
            timestamp = timeSource.now(),
            ttlMs = -1
        )
        return freshFlag
    }

    private suspend fun refreshSettings(): dj.l {
        val freshSettings = pureAutoData.resolve()
        // ttlMs = 30000, so the settings stay valid for 30 s.
        cachedSettings = BackgroundType(
            value = freshSettings,
            timestamp = timeSource.now(),
            ttlMs = 30000
        )
        return freshSettings
    }

    private suspend fun refreshEnabled(): Boolean = pureAutoData.isEnabled()

    override suspend fun fetchAppId(): String {
        return deviceIdMutex.withLock {
            // If the retry helper returns null, the caller gets an empty string instead of null.
            RetryHelper.fetchWithRetry(
                timeSource = timeSource,
                dataType = cachedDeviceId,
                fetchBlock = { refreshDeviceId() },
                null
            ) ?: ""
        }
    }

    override suspend fun fetchRegion(): Boolean {
        return flagMutex.withLock {
            // If the retry helper returns null, the caller gets false.
            RetryHelper.fetchWithRetry(
                timeSource = timeSource,
                dataType = cachedFlag,
                fetchBlock = { refreshFlag() },
                null
            ) ?: false
        }
    }

    override suspend fun fetchPayload(): dj.l? {
        return settingsMutex.withLock {
            // A null result is returned to the caller unchanged.
            RetryHelper.fetchWithRetry(
                timeSource = timeSource,
                dataType = cachedSettings,
                fetchBlock = { refreshSettings() },
                null
            )
        }
    }

    override suspend fun fetchDeviceId(): String {
        return userIdMutex.withLock {
            RetryHelper.fetchWithRetry(
                timeSource = timeSource,
                dataType = cachedUserId,
                fetchBlock = { refreshDeviceId() },
                null
            ) ?: ""
        }
    }

    override suspend fun fetchSessionTimestamp(): Boolean? {
        return enabledMutex.withLock {
            RetryHelper.fetchWithRetry(
                timeSource = timeSource,
                dataType = cachedEnabled,
                fetchBlock = { refreshEnabled() },
                null
            )
        }
    }
}
