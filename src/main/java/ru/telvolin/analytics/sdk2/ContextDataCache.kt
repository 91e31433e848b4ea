package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cache for device context data.
 *
 * Each field has its own cache entry with its own lifetime and its own mutex.
 * A read goes through [RetryHelper], which returns the cached value or calls the
 * matching fetcher, and the fetcher stores the fresh value back into the cache.
 */
class ContextDataCache(
    private val contextAutoDataRepo: DeviceInfoProvider2,
    val timeSource: SystemCurrentTimeSource,
    val contextProvider: AppContextProvider
) : DataProvider {

    // --- Caches, one per field ---

    private var deviceInfoCache = AutoDataCache<FingerprintTests>()
    /**
     * These are vars because each fetcher replaces the whole entry with a new AutoDataCache rather
     * than updating it in place.
     */
    private var deviceIdCache = AutoDataCache<String>()
    private var installStateCache = AutoDataCache<InstallState>()
    private var manufacturerCache = AutoDataCache<String>()
    private var modelCache = AutoDataCache<String>()
    private var carrierCache = AutoDataCache<String>()
    private var appNameCache = AutoDataCache<String>()
    private var osVersionCache = AutoDataCache<String>()
    private var packageNameCache = AutoDataCache<String>()
    private var networkInfoCache = AutoDataCache<NetworkData>()
    private var simInfoCache = AutoDataCache<OperatorData>()
    private var appDataCache = AutoDataCache<AppData>()
    private var locationInfoCache = AutoDataCache<ScreenData>()
    var screenInfoCache = AutoDataCache<String>()
    private var lastUpdateCache = AutoDataCache<String>()
    private var batteryLevelCache = AutoDataCache<Float>()
    private var brightnessCache = AutoDataCache<Float>()
    private var timezoneCache = AutoDataCache<String>()
    private var rootedCache = AutoDataCache<Boolean>()
    private var cpuCoresCache = AutoDataCache<Int>()
    private var emulatorCache = AutoDataCache<Boolean>()

    // --- Mutexes, one per field ---

    private val deviceInfoMutex = Mutex()
    /**
     * The mutexes are vals, so the lock for a field stays the same object while the cache entry
     * beside it is swapped.
     */
    private val deviceIdMutex = Mutex()
    private val installStateMutex = Mutex()
    private val manufacturerMutex = Mutex()
    private val modelMutex = Mutex()
    private val carrierMutex = Mutex()

    // Not used by any accessor.
    private val unusedMutex = Mutex()

    private val appNameMutex = Mutex()
    private val osVersionMutex = Mutex()
    private val packageNameMutex = Mutex()
    private val networkInfoMutex = Mutex()
    private val simInfoMutex = Mutex()
    private val appDataMutex = Mutex()
    private val locationInfoMutex = Mutex()
    private val screenInfoMutex = Mutex()
    private val lastUpdateMutex = Mutex()
    private val batteryLevelMutex = Mutex()
    private val brightnessMutex = Mutex()
    private val timezoneMutex = Mutex()
    private val rootedMutex = Mutex()
    private val cpuCoresMutex = Mutex()
    private val emulatorMutex = Mutex()

    // --- Fetchers: read from the repository and store the result in the cache ---

    private suspend fun fetchManufacturer(): String {
        // Fetchers are called only from inside their accessor's withLock, so this cache write
        // never races with another write to the same field.
        val manufacturer = contextAutoDataRepo.getManufacturer()
        // The timestamp is taken after the repository call returns, so the entry's lifetime counts
        // from when the value was obtained. The fixed device fields pass -1 as the lifetime, while
        // changing readings such as battery or network pass a positive one.
        manufacturerCache = AutoDataCache(manufacturer, timeSource.now(), -1)
        return manufacturer
    }

    private suspend fun fetchAppName(): String {
        val appName = contextAutoDataRepo.getAppName()
        appNameCache = AutoDataCache(appName, timeSource.now(), -1)
        return appName
    }

    /**
     * The repository may return null here. The null is stored with a lifetime like any other value
     * and returned unchanged.
     */
    private suspend fun fetchCpuCores(): Int? {
        val cpuCores = contextAutoDataRepo.getCpuCores()
        cpuCoresCache = AutoDataCache(cpuCores, timeSource.now(), 10000)
        return cpuCores
    }

    private suspend fun fetchRooted(): Boolean? {
        val rooted = contextAutoDataRepo.getRooted()
        rootedCache = AutoDataCache(rooted, timeSource.now(), 10000)
        return rooted
    }

    private suspend fun fetchLastUpdate(): String {
        val lastUpdate = contextAutoDataRepo.getLastUpdate()
        lastUpdateCache = AutoDataCache(lastUpdate, timeSource.now(), -1)
        return lastUpdate
    }

    suspend fun fetchBatteryLevel(): Float {
        val batteryLevel = contextAutoDataRepo.getBatteryLevel()
        batteryLevelCache = AutoDataCache(batteryLevel, timeSource.now(), 30000)
        return batteryLevel
    }

    private suspend fun fetchDeviceId(): String {
        val deviceId = contextAutoDataRepo.getDeviceId()
        deviceIdCache = AutoDataCache(deviceId, timeSource.now(), -1)
        return deviceId
    }

    private suspend fun fetchDeviceInfo(): FingerprintTests {
        val deviceInfo = contextAutoDataRepo.getDeviceInfo()
        deviceInfoCache = AutoDataCache(deviceInfo, timeSource.now(), -1)
        return deviceInfo
    }

    private suspend fun fetchOsVersion(): String {
        val osVersion = contextAutoDataRepo.getOsVersion()
        osVersionCache = AutoDataCache(osVersion, timeSource.now(), -1)
        return osVersion
    }

    private suspend fun fetchInstallState(): InstallState {
        val installState = contextAutoDataRepo.getInstallState()
        installStateCache = AutoDataCache(installState, timeSource.now(), -1)
        return installState
    }

    private suspend fun fetchEmulator(): Boolean? {
        val emulator = contextAutoDataRepo.getEmulator()
        emulatorCache = AutoDataCache(emulator, timeSource.now(), 10000)
        return emulator
    }

    private suspend fun fetchModel(): String {
        val model = contextAutoDataRepo.getModel()
        modelCache = AutoDataCache(model, timeSource.now(), -1)
        return model
    }

    private suspend fun fetchNetworkInfo(): NetworkData {
        val networkInfo = contextAutoDataRepo.getNetworkInfo()
        networkInfoCache = AutoDataCache(networkInfo, timeSource.now(), 10000)
        return networkInfo
    }

    private suspend fun fetchPackageName(): String {
        val packageName = contextAutoDataRepo.getPackageName()
        packageNameCache = AutoDataCache(packageName, timeSource.now(), -1)
        return packageName
    }

    private suspend fun fetchCarrier(): String {
        val carrier = contextAutoDataRepo.getCarrier()
        carrierCache = AutoDataCache(carrier, timeSource.now(), -1)
        return carrier
    }

    private suspend fun fetchSimInfo(): OperatorData {
        val simInfo = contextAutoDataRepo.getSimInfo()
        simInfoCache = AutoDataCache(simInfo, timeSource.now(), 30000)
        return simInfo
    }

    private suspend fun fetchScreenInfo(): String {
        val screenInfo = contextAutoDataRepo.getScreenInfo()
        // 3000 is a tenth of the 30000 given to battery level, SIM info and timezone, making this
        // the shortest positive lifetime of all the fields.
        screenInfoCache = AutoDataCache(screenInfo, timeSource.now(), 3000)
        return screenInfo
    }

    private suspend fun fetchBrightness(): Float {
        val brightness = contextAutoDataRepo.getBrightness()
        brightnessCache = AutoDataCache(brightness, timeSource.now(), 10000)
        return brightness
    }

    private suspend fun fetchLocationInfo(): ScreenData {
        val locationInfo = contextAutoDataRepo.getLocationInfo()
        locationInfoCache = AutoDataCache(locationInfo, timeSource.now(), -1)
        return locationInfo
    }

    private suspend fun fetchTimezone(): String {
        val timezone = contextAutoDataRepo.getTimezone()
        timezoneCache = AutoDataCache(timezone, timeSource.now(), 30000)
        return timezone
    }

    // --- Cached accessors ---

    override suspend fun getModel(): String? = modelMutex.withLock {
        // Each accessor holds its field's mutex for the whole read, fetch included. A second
        // caller on the same field waits, then reads the entry the first caller stored instead of
        // fetching again. Different fields use different mutexes and never block each other.
        RetryHelper.getCache(timeSource, modelCache, { fetchModel() }, null)
    }

    override suspend fun getAppName(): String = appNameMutex.withLock {
        // A null from the retry becomes an empty string, so the non-null return type holds.
        RetryHelper.getCache(timeSource, appNameCache, { fetchAppName() }, null) ?: ""
    }

    override suspend fun getInstallState(): InstallState = installStateMutex.withLock {
        // When no value is obtained, the state is reported as INSTALLED.
        RetryHelper.getCache(timeSource, installStateCache, { fetchInstallState() }, null) ?: InstallState.INSTALLED
    }

    override suspend fun getCpuCores(): Int? = cpuCoresMutex.withLock {
        RetryHelper.getCache(timeSource, cpuCoresCache, { fetchCpuCores() }, null)
    }

    override suspend fun getEmulator(): Boolean? = emulatorMutex.withLock {
        RetryHelper.getCache(timeSource, emulatorCache, { fetchEmulator() }, null)
    }

    override suspend fun getLastUpdate(): String = lastUpdateMutex.withLock {
        RetryHelper.getCache(timeSource, lastUpdateCache, { fetchLastUpdate() }, null) ?: ""
    }

    override suspend fun getDeviceInfo(): FingerprintTests = deviceInfoMutex.withLock {
        // A null result is replaced by a FingerprintTests built from an empty string, keeping the
        // return type non-null.
        RetryHelper.getCache(timeSource, deviceInfoCache, { fetchDeviceInfo() }, null) ?: FingerprintTests("")
    }

    override suspend fun getTimezone(): String = timezoneMutex.withLock {
        RetryHelper.getCache(timeSource, timezoneCache, { fetchTimezone() }, null) ?: ""
    }

    /**
     * A null from the retry passes through, since this accessor's return type is nullable.
     */
    override suspend fun getManufacturer(): String? = manufacturerMutex.withLock {
        RetryHelper.getCache(timeSource, manufacturerCache, { fetchManufacturer() }, null)
    }

    override suspend fun getScreenInfo(): String = screenInfoMutex.withLock {
        RetryHelper.getCache(timeSource, screenInfoCache, { fetchScreenInfo() }, null) ?: ""
    }

    override suspend fun getRooted(): Boolean? = rootedMutex.withLock {
        RetryHelper.getCache(timeSource, rootedCache, { fetchRooted() }, null)
    }

    override suspend fun getCarrier(): String? = carrierMutex.withLock {
        RetryHelper.getCache(timeSource, carrierCache, { fetchCarrier() }, null)
    }

    override suspend fun getAppData(): AppData? = appDataMutex.withLock {
        // Unlike the other accessors, the lambda reads contextProvider directly instead of going
        // through a fetcher.
        RetryHelper.getCache(timeSource, appDataCache, { contextProvider.getAppData() }, null)
    }

    override suspend fun getBatteryLevel(): Float = batteryLevelMutex.withLock {
        // A missing reading becomes 0f, which callers cannot tell apart from a real reading of
        // zero.
        RetryHelper.getCache(timeSource, batteryLevelCache, { fetchBatteryLevel() }, null) ?: 0f
    }

    override suspend fun getPackageName(): String? = packageNameMutex.withLock {
        RetryHelper.getCache(timeSource, packageNameCache, { fetchPackageName() }, null)
    }

    override suspend fun getOsVersion(): String? = osVersionMutex.withLock {
        RetryHelper.getCache(timeSource, osVersionCache, { fetchOsVersion() }, null)
    }

    override suspend fun getDeviceId(): String? = deviceIdMutex.withLock {
        RetryHelper.getCache(timeSource, deviceIdCache, { fetchDeviceId() }, null)
    }

    override suspend fun getBrightness(): Float = brightnessMutex.withLock {
        // As with battery level, a missing brightness is reported as 0f.
        RetryHelper.getCache(timeSource, brightnessCache, { fetchBrightness() }, null) ?: 0f
    }

    override suspend fun getSimInfo(): OperatorData? = simInfoMutex.withLock {
        RetryHelper.getCache(timeSource, simInfoCache, { fetchSimInfo() }, null)
    }

    override suspend fun getNetworkInfo(): NetworkData = networkInfoMutex.withLock {
        // A null result becomes a default NetworkData(), so callers always get an object.
        RetryHelper.getCache(timeSource, networkInfoCache, { fetchNetworkInfo() }, null) ?: NetworkData()
    }

    override suspend fun getLocationInfo(): ScreenData? = locationInfoMutex.withLock {
        RetryHelper.getCache(timeSource, locationInfoCache, { fetchLocationInfo() }, null)
    }
}
