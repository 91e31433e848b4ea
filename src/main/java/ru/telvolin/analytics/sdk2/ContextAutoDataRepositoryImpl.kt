/*
 * Gathers device, app and install details for ContextAutoDataRepository from system services, the
 * app context, package info and a stored session. Many getters wrap their lookups in runCatching
 * and turn any failure into null, an empty string, "unknown", "CELL" or 0f, so callers get a
 * fallback instead of an exception. The session is shared state: fetchAppSetId and
 * fetchInstallState read it with getSession and write an updated InitInfo back through
 * observeSession. Fingerprint and advertising-id calls go to injected sources, and API-level or
 * services checks on libBuildConfig decide which platform calls are made.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Insets
import android.os.BatteryManager
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.telvolin.analytics.sdk2.logger.Logger
import java.util.UUID

internal class ContextAutoDataRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val contextProvider: AppContextProvider,
    private val systemServices: SystemManagerWrapper,
    private val libBuildConfig: AppInfoProvider,
    private val settingsRepository: SessionStorage,
    private val fpDataSource: ValueSource,
    private val oaidDataSource: ContextBindingContract,
    private val gaidDataSource: EventSender,
    private val appSetDataSource: EventTransformer<String>,
) : ContextAutoDataRepository {

    /**
     * Resolves the app set id in three steps: the transformer's value if IdUtils accepts it as a
     * UUID, else the id kept in the session, else a new UUID that is saved with the existing
     * installId so later calls find it in the second step.
     */
    @SuppressLint("VisibleForTests")
    override suspend fun fetchAppSetId(): String {
        val appSetId = appSetDataSource.transform()
        val validAppSetId = IdUtils.asValidUuid(appSetId)
        return when {
            validAppSetId != null -> validAppSetId
            else -> {
                Logger.v("MA_AUTO_DATA", "Original AppSetID has invalid format:${appSetId}")
                val storedCache = settingsRepository.getSession()
                val storedAppSetId = IdUtils.asValidUuid(storedCache.appSetId)
                if (storedAppSetId != null) {
                    storedAppSetId
                } else {
                    Logger.v("MA_AUTO_DATA", "Cached generated AppSetID has invalid format:${storedCache}")
                    val newAppSetId = IdUtils.generateUuid()
                    val updatedCache = InitInfo(storedCache.installId, newAppSetId)
                    settingsRepository.observeSession(updatedCache)
                    newAppSetId
                }
            }
        }
    }

    /**
     * The network type is read only when a connectivity manager exists and the context reports
     * network permission; a throwing permission check counts as no permission, and every other
     * case gives NetworkData with an empty string.
     */
    override suspend fun fetchNetworkData(): NetworkData {
        if (systemServices.getConnectivityManager() != null) {
            val hasPermission = runCatching {
                contextProvider.context.hasNetworkPermission()
            }.getOrDefault(false)
            if (hasPermission) {
                return if (libBuildConfig.hasAllServices()) {
                    withContext(Dispatchers.IO) { NetworkData(getNetworkTypeName()) }
                } else {
                    withContext(Dispatchers.IO) { NetworkData(getNetworkTypeName()) }
                }
            }
        }
        return NetworkData("")
    }

    /**
     * A type that NetworkTypes.nameOf has no name for, or any exception while reading it, yields
     * "CELL".
     */
    private fun getNetworkTypeName(): String = runCatching {
        val networkType = when {
            // isNOrAbove picks dataNetworkType; otherwise the deprecated networkType is read.
            libBuildConfig.isNOrAbove() -> {
                systemServices.getTelephonyManager()?.dataNetworkType
            }
            else -> {
                @Suppress("DEPRECATION")
                systemServices.getTelephonyManager()?.networkType
            }
        }
        NetworkTypes.nameOf(networkType) ?: "CELL"
    }.getOrDefault("CELL")

    /**
     * Null resources or any orientation other than landscape or portrait give an empty string.
     */
    override fun getOrientation(): String {
        return when (systemServices.getResources()?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> ""
        }
    }

    /**
     * Classifies by UI mode type, splitting normal mode by the screen size bits held in
     * networkClassLabel: a large or xlarge layout is "tablet", anything smaller "mobile". Missing
     * resources or UiModeManager, an unlisted mode or any exception give "unknown".
     */
    @SuppressLint("VisibleForTests")
    override fun getDeviceType(): Any = runCatching {
        systemServices.getResources()?.configuration?.let { configuration ->

            val networkClassLabel =
                configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val uiModeManager = runCatching {
                systemServices.context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            }.getOrNull()

            uiModeManager?.let {
                when (it.currentModeType) {
                    Configuration.UI_MODE_TYPE_NORMAL -> {
                        when (networkClassLabel) {
                            Configuration.SCREENLAYOUT_SIZE_LARGE,
                            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                            else -> "mobile"
                        }
                    }
                    Configuration.UI_MODE_TYPE_DESK -> "computer"
                    Configuration.UI_MODE_TYPE_CAR -> "car"
                    Configuration.UI_MODE_TYPE_TELEVISION -> "dmr"
                    Configuration.UI_MODE_TYPE_WATCH -> "watch"
                    else -> "unknown"
                }
            } ?: "unknown"
        } ?: "unknown"
    }.getOrDefault("unknown")

    /**
     * No stored installId means a first run: new ids are stored with the current versionName and
     * NEW_INSTALLATION is returned. A matching version is INSTALLED; a different one, e.g. stored
     * 1.0 and current 1.1, stores the new version with the old ids and returns REACTIVATION.
     * Exceptions inside the block fall back to INSTALLED, but getSession runs before it, so its
     * failures propagate.
     */
    override suspend fun fetchInstallState(): InstallState {
        val storedCache = settingsRepository.getSession()
        val currentAppVersion = getPackageInfo()?.versionName
        return runCatching {
            val storedInstallId = storedCache.installId
            when {
                storedInstallId == null -> {
                    val installId = RandomStringGenerator.randomString()
                    val appSetId = UUID.randomUUID().toString()

                    settingsRepository.observeSession(InitInfo(installId, appSetId, currentAppVersion))

                    InstallState.NEW_INSTALLATION
                }
                // Two null version names compare equal, so an app without a versionName stays
                // INSTALLED.
                storedCache.appVersionName == currentAppVersion -> InstallState.INSTALLED
                else -> {
                    settingsRepository.observeSession(InitInfo(storedCache.installId, storedCache.appSetId, currentAppVersion))
                    InstallState.REACTIVATION
                }
            }
        }.getOrDefault(InstallState.INSTALLED)
    }

    /**
     * In this class only fetchInstallState assigns a new installId, so this is null until that has
     * run.
     */
    override suspend fun fetchInstallationId(): String? {
        return settingsRepository.getSession().installId
    }

    /**
     * BatteryManager.isCharging is read only when hasAllServices is true; otherwise, or when the
     * manager is missing or the call throws, the result is null.
     */
    @SuppressLint("NewApi")
    override fun isCharging(): Any? = runCatching {
        if (libBuildConfig.hasAllServices()) {
            systemServices.getBatteryManager()?.isCharging
        } else {
            null
        }
    }.getOrNull()

    override fun isPowerSaveMode(): Any? = runCatching {
        systemServices.getPowerManager()?.isPowerSaveMode
    }.getOrNull()

    /**
     * With Huawei services the size is the current window bounds minus system-bar insets, e.g.
     * 1080x2400 with top 80 and bottom 120 insets gives 1080x2200; otherwise resource
     * displayMetrics are used as is. Any exception, including a call the running API level lacks,
     * yields null.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    override fun getScreenData(): Any? = runCatching {

        val windowManager = runCatching {
            systemServices.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        }.getOrNull()

        when {
            libBuildConfig.hasHuaweiServices() && windowManager != null -> {
                val metrics = windowManager.currentWindowMetrics
                val insets: Insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                val displayMetrics = DisplayMetrics()
                // Only the dpi values come from the default display metrics; width and height come
                // from the window bounds.
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                ScreenData(
                    metrics.bounds.width() - insets.left - insets.right,
                    metrics.bounds.height() - insets.top - insets.bottom,
                    displayMetrics.xdpi,
                    displayMetrics.ydpi
                )
            }
            // With Huawei services but no window manager the result is null, not the display metrics.
            libBuildConfig.hasHuaweiServices() -> null
            else -> {
                systemServices.getResources()?.displayMetrics?.let {
                    ScreenData(it.widthPixels, it.heightPixels, it.xdpi, it.ydpi)
                }
            }
        }
    }.getOrNull()

    /**
     * Reports getAvailableDataMb's value, or 0f if it throws.
     */
    override fun getDiskFree(): Any = runCatching {
        getAvailableDataMb()
    }.getOrDefault(0f)

    /**
     * Null when the ma_mfid key is absent or loading the properties fails.
     */
    override fun getMfid(): Any? = runCatching {
        contextProvider.context.loadMappingProperties()["ma_mfid"]
    }.getOrNull()

    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    override fun getAppBuildNumber(): String? {
        val packageInfo = getPackageInfo()
        return when {
            // From Android P longVersionCode is read; before it the deprecated int versionCode is used.
            libBuildConfig.isPOrAbove() -> {
                packageInfo?.longVersionCode?.toString()
            }
            else -> {
                packageInfo?.versionCode?.toString()
            }
        }
    }

    /**
     * Splits networkOperator into its first three characters and the rest, e.g. "12345" gives
     * "123" and "45"; a null or empty operator gives two empty strings. An operator shorter than
     * three characters makes substring throw, so the result becomes null, as it does without a
     * TelephonyManager.
     */
    override fun getOperator(): Any? = runCatching {

        systemServices.getTelephonyManager()?.let {

            val networkOperator = it.networkOperator
            val networkCountryIso = if (networkOperator.isNullOrEmpty()) {
                ""
            } else {
                networkOperator.substring(0, 3)
            }
            val networkCurrency = if (networkOperator.isNullOrEmpty()) {
                ""
            } else {
                networkOperator.substring(3)
            }
            val networkOperatorName = it.networkOperatorName

            OperatorData(
                networkOperatorName,
                networkCountryIso,
                networkCurrency,
            )
        }
    }.getOrNull()

    @SuppressLint("NewApi", "VisibleForTests")
    override fun getThermalState(): Any? = runCatching {
        // The thermal status label is read only when isMOrAbove is true; every other path
        // gives "unknown".
        if (libBuildConfig.isMOrAbove()) {
            val powerManager = systemServices.getPowerManager()
            if (powerManager != null) {
                ThermalStateLabels.thermalStateLabel(powerManager.currentThermalStatus)
            } else {
                "unknown"
            }
        } else {
            "unknown"
        }
    }.getOrDefault("unknown")

    @SuppressLint("NewApi")
    override fun getRamFree(): Any = runCatching {
        // The free memory in MB; a failed lookup reports 0f.
        contextProvider.context.getAvailableMemoryMb()
    }.getOrDefault(0f)

    override fun isObfuscated(): Any? = runCatching {
        contextProvider.context.loadMappingProperties()["ma_is_obfuscated"]
    }.getOrNull()

    override suspend fun fetchFingerprint(): FingerprintTests = fpDataSource.getState()

    override suspend fun fetchFingerprintHash(): String? = fpDataSource.getName()

    override suspend fun fetchOaid(): Any? = null

    override suspend fun fetchGaid(): String? = gaidDataSource.getAdvertisingId()

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; null when no
     * BatteryManager exists or reading throws.
     */
    override fun getBatteryLevel(): Any? = runCatching {
        systemServices.getBatteryManager()?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }.getOrNull()

    /**
     * Used by fetchInstallState and getAppBuildNumber; a failure to get the PackageManager or this
     * package's info gives null.
     */
    @Suppress("DEPRECATION")
    override fun getPackageInfo(): PackageInfo? = runCatching {
        val packageManager = runCatching { systemServices.context.packageManager }.getOrNull()
        packageManager?.getPackageInfo(contextProvider.packageName, PackageManager.GET_META_DATA)
    }.getOrNull()
}
