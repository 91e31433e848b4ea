/*
 * Collects device, app, network and session data from the injected providers and serves it through
 * the IdentityStore methods. refresh starts a detached installation-referrer fetch and then
 * rebuilds the SessionData held in a state flow. The fetch publishes a store-to-referrer map to a
 * replaying shared flow and to the optional callback, then stores the list in its cache.
 * getInstallations and getPerformanceMetrics read their caches through RetryHelper.getCache under
 * separate mutexes, while getMeta and getEventParams query the providers again on every call.
 */
package ru.telvolin.analytics.sdk2

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnalyticsDataCollector(
    private val contextAutoDataCacheRepo: DataProvider,
    private val pureAutoDataCacheRepo: AppIdentityProvider,
    private val dispatchers: DispatcherProvider,
    val timeSource: SystemCurrentTimeSource,
    private val libBuildConfig: AppInfoProvider,
    private val manageableData: LocationProvider,
    val lifecycleDataSource: SendingFlagProvider,
    val appStartDataSource: AppStartDataSource,
    private val installReferrerRepository: SuspendingVariantSource,
    private val onDataReady: ((Map<String, String>) -> Unit)?,
) : IdentityStore {


    /**
     * Replaced by fetchInstallation on every fetch, including null or empty results, and read by
     * getInstallations through RetryHelper.
     */
    private var installReferrerCache = AutoDataCache<List<InstallationInfo>?>()
    /**
     * Read by getPerformanceMetrics and replaced by buildPerformanceMetrics. It is internal, so
     * other code in the module can swap it directly.
     */
    internal var performanceCache = AutoDataCache<Map<String, Any>?>()
    private var environmentCache = AutoDataCache<Map<String, Any>?>()
    /**
     * Serializes getInstallations, so only one caller at a time reads or refreshes
     * installReferrerCache.
     */
    private val referrerMutex = Mutex()
    /**
     * Despite its name, this lock serializes getPerformanceMetrics and its use of
     * performanceCache.
     */
    private val environmentMutex = Mutex()

    /**
     * Stays null until the first updateState completes, so collectors of sessionData must handle a
     * null value.
     */
    private val mutableState = MutableStateFlow<SessionData?>(null)

    override fun sessionData(): StateFlow<SessionData?> = mutableState.asStateFlow()

    /**
     * replay = 1 keeps the latest referrer map, so a collector that subscribes after the fetch
     * still receives it.
     */
    private val referrerParamsFlow = MutableSharedFlow<Map<String, String>>(replay = 1)

    /**
     * Exposes the mutable flow itself, not a read-only view, so callers can also emit into it.
     */
    override fun getInstallReferrerFlow(): MutableSharedFlow<Map<String, String>> = referrerParamsFlow

    override suspend fun getInstallations(): List<InstallationInfo>? {
        referrerMutex.withLock {
            return RetryHelper.getCache(
                timeSource = timeSource,
                cache = installReferrerCache,
                fetch = InstallationFetchFunction(this),
                onRetry = null,
            )
        }
    }

    /**
     * A null or empty result skips the emit and the callback, but it still overwrites the cache.
     * associate keys the map by store name, and when two entries share a name the later one wins.
     * For example, stores A and B give {A=refA, B=refB}.
     */
    internal suspend fun fetchInstallation(): List<InstallationInfo>? {
        val installationInfos: List<InstallationInfo>? = installReferrerRepository.fetch()
        if (!installationInfos.isNullOrEmpty()) {
            val map = installationInfos.associate { installationInfo ->
                installationInfo.store.name to installationInfo.installReferrer
            }
            // The flow receives the map before the callback is invoked. emit can suspend while a
            // subscriber is slow to collect.
            referrerParamsFlow.emit(map)
            onDataReady?.invoke(map)
        }
        installReferrerCache = AutoDataCache(installationInfos, timeSource.now(), -1)
        return installationInfos
    }

    /**
     * launchId and screen data are read once, before the loop. Every other field is fetched again
     * on each retry.
     */
    suspend fun updateState() {
        val appStart = pureAutoDataCacheRepo.getLaunchId()
        val screenData = contextAutoDataCacheRepo.fetchScreenData()
        // Rebuilds the state until it is swapped in without a concurrent change.
        while (true) {
            val oldState = mutableState.value
            // App data is fetched separately for each of the four app fields. When it is null,
            // each field becomes an empty string. Resolution puts height before width, so height
            // 2400 and width 1080 give "2400x1080". DPI puts y before x in the same way.
            val newState = SessionData(
                clientId = contextAutoDataCacheRepo.fetchAppSetId(),
                installationId = contextAutoDataCacheRepo.fetchInstallationId() ?: "",
                launchId = appStart,
                mfid = contextAutoDataCacheRepo.fetchMfid() ?: "",
                obfuscationState = contextAutoDataCacheRepo.fetchIsObfuscated() ?: "",
                osName = libBuildConfig.getPlatformName(),
                osVersion = libBuildConfig.getOsVersion(),
                deviceModel = libBuildConfig.getModel(),
                deviceBrand = libBuildConfig.getBrand(),
                deviceProductName = libBuildConfig.getProduct(),
                deviceManufacturer = libBuildConfig.getManufacturer(),
                deviceIndustrialName = libBuildConfig.getDevice(),
                deviceFirmware = pureAutoDataCacheRepo.fetchDeviceFirmware(),
                applicationId = contextAutoDataCacheRepo.fetchAppData()?.applicationId ?: "",
                appBuildNumber = contextAutoDataCacheRepo.fetchAppData()?.appBuildNumber ?: "",
                appVersionName = contextAutoDataCacheRepo.fetchAppData()?.appVersionName ?: "",
                appPackageName = contextAutoDataCacheRepo.fetchAppData()?.appPackageName ?: "",
                clientVersion = libBuildConfig.getLibraryVersion(),
                clientPackageSuffix = pureAutoDataCacheRepo.getUserAgent(),
                deviceScreenResolution = screenData?.let { "${it.height}x${it.width}" } ?: "",
                deviceScreenDpi = screenData?.let { "${it.yDpi}x${it.xDpi}" } ?: "",
                isEmulator = pureAutoDataCacheRepo.fetchIsEmulator(),
                isDebug = libBuildConfig.isDebug,
            )
            // compareAndSet compares by equality. A concurrent write that produced an equal
            // SessionData therefore still lets this swap succeed.
            if (mutableState.compareAndSet(oldState, newState)) return
        }
    }


    /**
     * Собирает информацию о приложении и устройстве.
     */
    suspend fun collectDeviceInfo(): InternalAppStatic {
        val ifa = contextAutoDataCacheRepo.fetchOaid() ?: ""
        val gaid = contextAutoDataCacheRepo.fetchGaid() ?: ""
        val manufacturer = libBuildConfig.getManufacturer()
        val model = libBuildConfig.getModel()
        val platformName = libBuildConfig.getPlatformName()
        val osVersion = libBuildConfig.getOsVersion()
        // Each app field triggers its own fetchAppData call. When the result is null, the field
        // becomes an empty string.
        val appBuildNumber = contextAutoDataCacheRepo.fetchAppData()?.appBuildNumber ?: ""
        val applicationId = contextAutoDataCacheRepo.fetchAppData()?.applicationId ?: ""
        val appPackageName = contextAutoDataCacheRepo.fetchAppData()?.appPackageName ?: ""
        val appVersionName = contextAutoDataCacheRepo.fetchAppData()?.appVersionName ?: ""
        val libraryVersion = libBuildConfig.getLibraryVersion()
        val installationId = contextAutoDataCacheRepo.fetchInstallationId() ?: ""
        val deviceFirmware = pureAutoDataCacheRepo.fetchDeviceFirmware()
        val brand = libBuildConfig.getBrand()

        // The result is built fresh on each call. getMeta uses it for appStatic.
        return InternalAppStatic(
            ifa = ifa,
            gaid = gaid,
            oaid = "",
            deviceManufacturer = manufacturer,
            deviceModel = model,
            osName = platformName,
            osVersion = osVersion,
            appBuildNumber = appBuildNumber,
            appPackageName = appPackageName,
            appVersionName = appVersionName,
            appInstallationId = installationId,
            applicationId = applicationId,
            clientVersion = libraryVersion,
            deviceFirmware = deviceFirmware,
            brand = brand,
        )
    }

    override suspend fun getInitType(): InstallState = contextAutoDataCacheRepo.fetchInstallState()

    override suspend fun getEventParams(includeMfid: Boolean): Map<String, Any> = buildMap {
        if (includeMfid) {
            contextAutoDataCacheRepo.fetchMfid()?.let { put("ma_mfid", it) }
            contextAutoDataCacheRepo.fetchIsObfuscated()?.let { put("ma_is_obfuscated", it) }
        }

        put("ma_device_type", contextAutoDataCacheRepo.fetchDeviceType())
        // The nested map allows null values, so a provider that returns null still leaves its key
        // in place. The whole map is stored under environment_params.
        val envParams = buildMap<String, Any?> {
            put("orientation", contextAutoDataCacheRepo.fetchOrientation())
            put("vpn", contextAutoDataCacheRepo.fetchNetwork().isVpnEnabled)
            put("rooted", pureAutoDataCacheRepo.fetchIsRooted())
            put("ram_free", contextAutoDataCacheRepo.fetchRamFree())
            put("disk_free", contextAutoDataCacheRepo.fetchDiskFree())
            put("battery_level", contextAutoDataCacheRepo.fetchBatteryLevel())
            put("is_charging", contextAutoDataCacheRepo.fetchIsCharging())
            put("low_power_mode", contextAutoDataCacheRepo.fetchLowPowerMode())
            put("thermal_state", contextAutoDataCacheRepo.fetchThermalState())
            put("cpu_usage", pureAutoDataCacheRepo.fetchCpuFrequencies())
            // isForeground is read when the call runs, not when the state was last updated.
            put("execution", if (isForeground) "foreground" else "background")
            put("simulator", pureAutoDataCacheRepo.fetchIsEmulator())
            put("is_debug", libBuildConfig.isDebug)
        }
        put("environment_params", envParams)
    }

    /**
     * Read by getEventParams. It defaults to false, so events report "background" until a caller
     * sets it to true.
     */
    var isForeground = false

    /**
     * Собирает performance metrics из appStartDataSource и кеширует результат.
     * Returns null if no metric is available.
     */
    fun buildPerformanceMetrics(): Map<String, Any>? {
        // When this returns null, the method returns null and both caches are overwritten with
        // null.
        val metric = appStartDataSource.currentMetrics()
        var metrics: Map<String, Any>? = null
        if (metric != null) {
            // When a metric exists, the seven numeric and flag entries are always written as
            // strings. ma_app_start_type is added only when it is non-null.
            val metricParams = buildMap<String, String> {
                put("ma_app_start_uptime_ms", metric.startUptimeMs.toString())
                put("ma_period_to_provider_start_ms", metric.cpStartUptimeMs.toString())
                put("ma_period_to_sdk_start_ms", metric.sdkStartUptimeMs.toString())
                put("ma_period_to_first_frame_start_ms", metric.firstFrameUptimeMs.toString())
                put("ma_period_to_first_draw_start_ms", metric.firstDrawStartUptimeMs.toString())
                put("ma_period_to_first_draw_end_ms", metric.firstDrawEndUptimeMs.toString())
                put("ma_is_fallback_start_uptime_used", metric.isFallbackStartTimeUsed.toString())
                metric.appStartType?.let { put("ma_app_start_type", it) }
            }.takeIf { it.isNotEmpty() }
            if (metricParams != null) {
                metrics = mapOf("performance_metrics" to metricParams)
            }
        }
        // A single timestamp is taken so that both caches record the same creation time.
        val now = timeSource.now()
        performanceCache = AutoDataCache(metrics, now, -1)
        environmentCache = AutoDataCache(metrics, now, -1)
        return metrics
    }

    /**
     * Builds the request meta from fresh provider reads plus collectDeviceInfo. No cache is
     * involved.
     */
    override suspend fun getMeta(authState: String): InternalMeta {
        val geoPosition = manageableData.locationFlow()
        val carrierInfo = contextAutoDataCacheRepo.fetchOperator()
        val deviceIps = pureAutoDataCacheRepo.fetchIpV4V6()
        val fingerprint = contextAutoDataCacheRepo.fetchFingerprintHash() ?: ""
        val network = contextAutoDataCacheRepo.fetchNetwork()
        // Gives "true" or "false" when VPN state is known and an empty string otherwise. The value
        // is stored as interactionType.
        val vpnStatus = network.isVpnEnabled?.toString() ?: ""
        val launchId = pureAutoDataCacheRepo.getLaunchId()

        val appMeta = InternalAppMeta(
            fingerprintApp = fingerprint,
            interactionType = vpnStatus,
            connectionType = network.networkType,
            appCity = geoPosition?.locality ?: "",
            countryIso = geoPosition?.countryCode ?: "",
            operatorName = carrierInfo?.name ?: "",
            deviceIpv4 = deviceIps?.first ?: "",
            deviceIpv6 = deviceIps?.second ?: "",
            mcc = carrierInfo?.mcc?.toIntOrNull() ?: 0,
            mnc = carrierInfo?.mnc?.toIntOrNull() ?: 0,
            authState = authState,
            launchId = launchId,
        )
        // This re-fetches several values, such as the installation ID and app data, that the lines
        // above do not reuse.
        val deviceInfoNonNull = collectDeviceInfo()
        val clientId = contextAutoDataCacheRepo.fetchAppSetId()
        // Uses the JVM default locale's toString form, for example "ru_RU".
        val locale = Locale.getDefault().toString()

        val screenData = contextAutoDataCacheRepo.fetchScreenData()
        val screenSize = screenData?.let { "${it.height}x${it.width}" } ?: ""

        // Read from the system wall clock directly, not from timeSource, so a substituted
        // timeSource does not affect this value.
        val timestamp = System.currentTimeMillis()

        return InternalMeta(
            clientId= clientId,
            r = timestamp,
            sr = screenSize,
            language= locale,
            appMeta= appMeta,
            appStatic= deviceInfoNonNull,
         )
    }

    override suspend fun getPerformanceMetrics(): Map<String, Any>? {
        environmentMutex.withLock {
            // buildPerformanceMetrics is the fetch function. Any rebuild it triggers also rewrites
            // environmentCache.
            return RetryHelper.getCache(
                timeSource = timeSource,
                cache = performanceCache,
                fetch = { buildPerformanceMetrics() },
                onRetry = null,
            )
        }
    }

    override fun getVendorService(): String {
        return pureAutoDataCacheRepo.getVendorService()
    }

    override fun getUserAgent(): String {
        return pureAutoDataCacheRepo.getUserAgent()
    }

    override suspend fun getFingerprintTests(): FingerprintTests? = contextAutoDataCacheRepo.fetchFingerprint()

    override suspend fun getAppSetId(): String = contextAutoDataCacheRepo.fetchAppSetId()

    override suspend fun getScreenData(): ScreenData? = contextAutoDataCacheRepo.fetchScreenData()

    override suspend fun refresh() {
        // The referrer fetch runs in a fresh scope with its own Job on the default dispatcher.
        // refresh therefore returns without waiting for it, and cancelling the caller does not
        // cancel the fetch.
        CoroutineScope(Job() + dispatchers.defaultDispatcher).launch { fetchInstallation() }
        // Runs while the detached referrer fetch may still be in progress. sessionData can
        // therefore update before or after getInstallReferrerFlow emits.
        updateState()
    }
}
