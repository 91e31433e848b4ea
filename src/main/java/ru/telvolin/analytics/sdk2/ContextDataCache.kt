package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cache for device context data.
 *
 * Each field has its own cache entry with its own lifetime and its own mutex.
 * A read goes through [RetryHelper], which returns the cached value or calls the
 * matching loader, and the loader stores the fresh value back into the cache.
 */
class ContextDataCache(
    internal val autoDataRepo: ContextAutoDataRepository,
    val timeSource: SystemCurrentTimeSource,
    val contextProvider: AppContextProvider
) : DataProvider {

    // --- Caches, one per field ---

    /**
     * These are vars because each loader replaces the whole entry with a new AutoDataCache rather
     * than updating it in place.
     */
    internal var appDataCache = AutoDataCache<AppData>()
    private var appSetIdCache = AutoDataCache<String>()
    private var installationIdCache = AutoDataCache<String>()
    private var installStateCache = AutoDataCache<InstallState>()
    private var mfidCache = AutoDataCache<String>()
    private var isObfuscatedCache = AutoDataCache<String>()
    private var oaidCache = AutoDataCache<String>()
    private var gaidCache = AutoDataCache<String>()
    private var fingerprintCache = AutoDataCache<FingerprintTests>()
    private var fingerprintHashCache = AutoDataCache<String>()
    private var screenDataCache = AutoDataCache<ScreenData>()
    private var deviceTypeCache = AutoDataCache<String>()
    private var orientationCache = AutoDataCache<String>()
    private var networkCache = AutoDataCache<NetworkData>()
    private var ramFreeCache = AutoDataCache<Any>()
    private var diskFreeCache = AutoDataCache<Any>()
    private var isChargingCache = AutoDataCache<Boolean>()
    private var lowPowerModeCache = AutoDataCache<Boolean>()
    private var batteryLevelCache = AutoDataCache<Int>()
    private var thermalStateCache = AutoDataCache<String>()
    private var operatorCache = AutoDataCache<OperatorData>()

    // --- Mutexes, one per field ---

    /**
     * The mutexes are vals, so the lock for a field stays the same object while the cache entry
     * beside it is swapped.
     */
    private val appDataMutex = Mutex()
    private val appSetIdMutex = Mutex()
    private val installationIdMutex = Mutex()
    private val installStateMutex = Mutex()
    private val mfidMutex = Mutex()
    private val isObfuscatedMutex = Mutex()
    private val oaidMutex = Mutex()
    private val gaidMutex = Mutex()
    private val fingerprintMutex = Mutex()
    private val fingerprintHashMutex = Mutex()
    private val screenDataMutex = Mutex()
    private val deviceTypeMutex = Mutex()
    private val orientationMutex = Mutex()
    private val networkMutex = Mutex()
    private val ramFreeMutex = Mutex()
    private val diskFreeMutex = Mutex()
    private val isChargingMutex = Mutex()
    private val lowPowerModeMutex = Mutex()
    private val batteryLevelMutex = Mutex()
    private val thermalStateMutex = Mutex()
    private val operatorMutex = Mutex()

    // --- Loaders: read from the repository and store the result in the cache ---
    //
    // Loaders are called only from inside their accessor's withLock, so a cache write never races
    // with another write to the same field. The timestamp is taken after the repository call
    // returns, so the entry's lifetime counts from when the value was obtained. The fixed device
    // fields pass -1 as the lifetime, while changing readings such as battery or network pass a
    // positive one. A null from the repository is stored like any other value.

    private suspend fun loadAppSetId(): String? {
        val value = autoDataRepo.fetchAppSetId() as String?
        appSetIdCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadInstallationId(): String? {
        val value = autoDataRepo.fetchInstallationId() as String?
        installationIdCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadInstallState(): InstallState? {
        val value = autoDataRepo.fetchInstallState() as InstallState?
        installStateCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadMfid(): String? {
        val value = autoDataRepo.getMfid() as String?
        mfidCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadIsObfuscated(): String? {
        val value = autoDataRepo.isObfuscated() as String?
        isObfuscatedCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadOaid(): String? {
        val value = autoDataRepo.fetchOaid() as String?
        oaidCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadGaid(): String? {
        val value = autoDataRepo.fetchGaid() as String?
        gaidCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadFingerprint(): FingerprintTests? {
        val value = autoDataRepo.fetchFingerprint() as FingerprintTests?
        fingerprintCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadFingerprintHash(): String? {
        val value = autoDataRepo.fetchFingerprintHash() as String?
        fingerprintHashCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadScreenData(): ScreenData? {
        val value = autoDataRepo.getScreenData() as ScreenData?
        screenDataCache = AutoDataCache(value, timeSource.now(), -1)
        return value
    }

    private suspend fun loadDeviceType(): String? {
        val value = autoDataRepo.getDeviceType() as String?
        deviceTypeCache = AutoDataCache(value, timeSource.now(), 3000)
        return value
    }

    private suspend fun loadOrientation(): String? {
        val value = autoDataRepo.getOrientation()
        orientationCache = AutoDataCache(value, timeSource.now(), 3000)
        return value
    }

    private suspend fun loadNetwork(): NetworkData? {
        val value = autoDataRepo.fetchNetworkData() as NetworkData?
        networkCache = AutoDataCache(value, timeSource.now(), 10000)
        return value
    }

    private suspend fun loadRamFree(): Any? {
        val value = autoDataRepo.getRamFree()
        ramFreeCache = AutoDataCache(value, timeSource.now(), 10000)
        return value
    }

    private suspend fun loadDiskFree(): Any? {
        val value = autoDataRepo.getDiskFree()
        diskFreeCache = AutoDataCache(value, timeSource.now(), 10000)
        return value
    }

    private suspend fun loadIsCharging(): Boolean? {
        val value = autoDataRepo.isCharging() as Boolean?
        isChargingCache = AutoDataCache(value, timeSource.now(), 10000)
        return value
    }

    private suspend fun loadLowPowerMode(): Boolean? {
        val value = autoDataRepo.isPowerSaveMode() as Boolean?
        lowPowerModeCache = AutoDataCache(value, timeSource.now(), 10000)
        return value
    }

    private suspend fun loadBatteryLevel(): Int? {
        val value = autoDataRepo.getBatteryLevel() as Int?
        batteryLevelCache = AutoDataCache(value, timeSource.now(), 30000)
        return value
    }

    private suspend fun loadThermalState(): String? {
        val value = autoDataRepo.getThermalState() as String?
        thermalStateCache = AutoDataCache(value, timeSource.now(), 30000)
        return value
    }

    private suspend fun loadOperator(): OperatorData? {
        val value = autoDataRepo.getOperator() as OperatorData?
        operatorCache = AutoDataCache(value, timeSource.now(), 30000)
        return value
    }

    // --- Cached accessors ---
    //
    // Each accessor holds its field's mutex for the whole read, load included. A second caller on
    // the same field waits, then reads the entry the first caller stored instead of loading again.
    // Different fields use different mutexes and never block each other.

    /**
     * AppDataFetcher builds the app's ids and versions from the package info and stores them.
     */
    override suspend fun fetchAppData(): AppData? = appDataMutex.withLock {
        RetryHelper.getCache(timeSource, appDataCache, AppDataFetcher(this), null)
    }

    override suspend fun fetchAppSetId(): String = appSetIdMutex.withLock {
        RetryHelper.getCache(timeSource, appSetIdCache, { loadAppSetId() }, null) ?: ""
    }

    override suspend fun fetchInstallationId(): String? = installationIdMutex.withLock {
        RetryHelper.getCache(timeSource, installationIdCache, { loadInstallationId() }, null)
    }

    override suspend fun fetchInstallState(): InstallState = installStateMutex.withLock {
        RetryHelper.getCache(timeSource, installStateCache, { loadInstallState() }, null) ?: InstallState.INSTALLED
    }

    override suspend fun fetchMfid(): String? = mfidMutex.withLock {
        RetryHelper.getCache(timeSource, mfidCache, { loadMfid() }, null)
    }

    override suspend fun fetchIsObfuscated(): String? = isObfuscatedMutex.withLock {
        RetryHelper.getCache(timeSource, isObfuscatedCache, { loadIsObfuscated() }, null)
    }

    override suspend fun fetchOaid(): String? = oaidMutex.withLock {
        RetryHelper.getCache(timeSource, oaidCache, { loadOaid() }, null)
    }

    override suspend fun fetchGaid(): String? = gaidMutex.withLock {
        RetryHelper.getCache(timeSource, gaidCache, { loadGaid() }, null)
    }

    override suspend fun fetchFingerprint(): FingerprintTests? = fingerprintMutex.withLock {
        RetryHelper.getCache(timeSource, fingerprintCache, { loadFingerprint() }, null)
    }

    override suspend fun fetchFingerprintHash(): String? = fingerprintHashMutex.withLock {
        RetryHelper.getCache(timeSource, fingerprintHashCache, { loadFingerprintHash() }, null)
    }

    override suspend fun fetchScreenData(): ScreenData? = screenDataMutex.withLock {
        RetryHelper.getCache(timeSource, screenDataCache, { loadScreenData() }, null)
    }

    override suspend fun fetchDeviceType(): String = deviceTypeMutex.withLock {
        RetryHelper.getCache(timeSource, deviceTypeCache, { loadDeviceType() }, null) ?: "unknown"
    }

    override suspend fun fetchOrientation(): String = orientationMutex.withLock {
        RetryHelper.getCache(timeSource, orientationCache, { loadOrientation() }, null) ?: ""
    }

    override suspend fun fetchNetwork(): NetworkData = networkMutex.withLock {
        RetryHelper.getCache(timeSource, networkCache, { loadNetwork() }, null) ?: NetworkData()
    }

    override suspend fun fetchRamFree(): Any? = ramFreeMutex.withLock {
        RetryHelper.getCache(timeSource, ramFreeCache, { loadRamFree() }, null)
    }

    override suspend fun fetchDiskFree(): Any? = diskFreeMutex.withLock {
        RetryHelper.getCache(timeSource, diskFreeCache, { loadDiskFree() }, null)
    }

    override suspend fun fetchIsCharging(): Boolean? = isChargingMutex.withLock {
        RetryHelper.getCache(timeSource, isChargingCache, { loadIsCharging() }, null)
    }

    override suspend fun fetchLowPowerMode(): Boolean? = lowPowerModeMutex.withLock {
        RetryHelper.getCache(timeSource, lowPowerModeCache, { loadLowPowerMode() }, null)
    }

    override suspend fun fetchBatteryLevel(): Int? = batteryLevelMutex.withLock {
        RetryHelper.getCache(timeSource, batteryLevelCache, { loadBatteryLevel() }, null)
    }

    override suspend fun fetchThermalState(): String = thermalStateMutex.withLock {
        RetryHelper.getCache(timeSource, thermalStateCache, { loadThermalState() }, null) ?: "unknown"
    }

    override suspend fun fetchOperator(): OperatorData? = operatorMutex.withLock {
        RetryHelper.getCache(timeSource, operatorCache, { loadOperator() }, null)
    }
}
