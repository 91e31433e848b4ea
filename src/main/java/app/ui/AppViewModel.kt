package app.ui

import analysis.ErrorResult
import analysis.NavigationRoute
import android.os.Build
import app.compose.ext.getInstallerPackageName
import app.data.response.InstallationSource
import app.data.response.Platform
import app.navigation.types.AlertConfig
import definitions.api.configuration.AppConfiguration
import definitions.api.configuration.DashboardWidget
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import messaging.network.Dispatcher
import model.Environment
import unnamed.FeatureFlags
import unnamed.ServiceLocator

/**
 * The app's environment (ServiceLocator.environment): the app configuration, the developer and
 * demo flags and the device facts that requests report.
 */
class AppViewModel(app: ServiceLocator) : AppTask(app), Dispatcher {

    @JvmField var config: AppConfiguration? = null
    @JvmField var developerMode: Boolean = false
    @JvmField var demoMode: Boolean = false
    var environment: Environment = defaultEnvironment
    @JvmField var retryCount: Int = 0

    var appPlatform: Platform = Platform.Android
    var appOsVersion: String? = Build.VERSION.RELEASE
    var appDevice: String? = Build.MANUFACTURER + " " + Build.MODEL

    /** The stored override ("app-version-override") when there is one, else the package's version. */
    var appVersion: String? = null
        get() = field ?: (getApp().secureStorage.getString("app-version-override")
            ?: AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionName)
            .also { field = it }

    /**
     * The feature flag wins over the installer; "com.android.vending" is the Play Store installer,
     * and any other or missing installer counts as Apk.
     */
    var platformInfo: InstallationSource? = null
        get() = field ?: InstallationSource(
            if (FeatureFlags.isEnabled()) "Debug"
            else if (installerPackageName() == "com.android.vending") "GooglePlay"
            else "Apk"
        ).also { field = it }

    private fun installerPackageName(): String? = getInstallerPackageName(AppContext.context)

    /**
     * Counts the taps that open the developer screen: from the RETRY_LIMIT-th tap on, and at once
     * while developer mode is on, a tap opens it. Leaving developer mode restarts the count.
     */
    fun checkRetryLimit() {
        if (retryCount < RETRY_LIMIT) retryCount++
        if (developerMode || retryCount >= RETRY_LIMIT) getApp().navigation.navigate(NavigationRoute.developerRoute)
    }

    /** The service that keeps and shows the notifications of received pushes. */
    fun pushRepository() = getApp().notification

    /** True when the loaded configuration lists the feature; false while none is loaded. */
    fun isFeatureEnabled(name: String): Boolean = config?.enabledFeatures?.contains(name) == true

    /**
     * Restores the stored configuration and the developer and demo flags, then syncs the
     * configuration with the server's. A load that is not cancelable runs to its end even when the
     * caller is cancelled.
     */
    suspend fun request(isCancelable: Boolean, loadingConfig: AlertConfig? = null): ErrorResult =
        getApp().errorHandler.context(this, loadingConfig, true) {
            if (isCancelable) load() else withContext(NonCancellable) { load() }
        }

    private suspend fun load() {
        val storage = getApp().secureStorage
        developerMode = storage.getBoolean("developer-mode")
        demoMode = storage.getBoolean("demo-mode")
        val stored = storage.getString("app-configuration")
        config = if (stored.isNullOrEmpty()) null else json.decodeFromString(AppConfiguration.serializer(), stored)
        // The server's configuration replaces the stored one and is kept for the next start.
        val synced = getApp().api.apiClient.getAppConfiguration()
        storage.setString("app-configuration", json.encodeToString(AppConfiguration.serializer(), synced))
        config = synced
    }

    companion object {
        val defaultEnvironment = Environment.Production

        const val RETRY_LIMIT = 7

        /** The configuration's JSON: the dashboard's widgets are DashboardWidgets, with or without a type. */
        val json = Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(Any::class) {
                    subclass(DashboardWidget::class)
                    defaultDeserializer { DashboardWidget.serializer() }
                }
            }
        }

        @JvmStatic
        suspend fun syncSession(vm: AppViewModel, isCancelable: Boolean, loadingConfig: AlertConfig?): ErrorResult =
            vm.request(isCancelable, loadingConfig)
    }
}
