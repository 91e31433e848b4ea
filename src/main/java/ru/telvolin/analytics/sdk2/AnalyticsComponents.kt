package ru.telvolin.analytics.sdk2

import android.content.Context
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

/**
 * Holds every module as a Lazy, so a factory runs only on the first .value. Each factory receives
 * this container and can reach other modules through it on demand.
 */
class AnalyticsComponents(
    val sharedDI: SharedDi,
    appContext: Context,
    publicConfig: MtsAnalyticsConfig,
    isBackup: Boolean
) {
    /**
     * Built eagerly and declared first. Initializers run in declaration order, so config is
     * already set when any factory later reads it.
     */
    val config: Configuration2 = publicConfig.toSdkConfig()

    /**
     * Factories receive this before construction finishes. Calling .value in any initializer below
     * would run a factory against a partly built object.
     */
    val configModule = lazy(ConfigBoundProvider(this, publicConfig, isBackup))
    val apiModule: Lazy<MtsAnalyticsApi> = lazy(SdkStateFactory(this))
    val sessionModule = lazy(TrackerProvider(isBackup, this))
    val sharedDispatcher = lazy(NullProvider.instance)
    val networkModule = lazy(ExceptionHandlerFactory(this))
    val storageModule = lazy(ComponentFactory2(isBackup, this))
    val eventModule = lazy(EmitterFactory(this))
    val errorModule = lazy(SdkComponentFactory(this))
    val lifecycleModule = lazy(EmitterProvider(this))
    val metricsModule = lazy(LazyGetter(this))

    // Lazy components that are created but never read
    init {
        lazy(ComponentLazyGetter(this))
    }

    val diagnosticsModule = lazy(DiagnosticsProvider(this))
    val exporterModule = lazy(SdkComponentsFactory(this))

    init {
        lazy(ControllerFactory(this))
    }

    val featureModule = lazy(LazyComponentFactory(this))
    val sendModule = lazy(SystemInfoFactory(this))

    init {
        lazy(ServiceFactory(this))
    }

    val identityModule = lazy(LazyBindingFunction(this))
    val sdkConfigHolder = lazy(SdkConfigProvider(this))

    init {
        lazy(ComponentsFactory(this))
    }

    val crashReportingModule = lazy(ComponentFactory3(this))
    val repositoryModule = lazy(SharedStateProvider(this))
    val storageProvider = lazy(StorageProvider(this))
    val crashModule = lazy(CrashModuleFactory(this))
    val anrModule = lazy(AnrModuleFactory(this))
    val heartBeatModule = lazy(HeartBeatModuleFactory(this))
    val performanceModule = lazy(PerformanceModuleFactory(this))
    val startupModule = lazy(StartupModuleFactory(this))
    val latencyModule = lazy(LatencyModuleFactory(this))
    val shrinkerModule = lazy(ShrinkerModuleFactory(this))
    val fallbackModule = lazy(FallbackModuleFactory(isBackup, this))
    val cookieMatchingModule = lazy(CookieMatchingModuleFactory(this))
    val ecommerceModule = lazy(EcommerceModuleFactory(this))
    val errorStorageModule = lazy(ErrorStorageFactory(this))
    val eventStorageModule = lazy(EventStorageFactory(this))
    val retryModule = lazy(RetryModuleFactory(this))
    val nativeCrashModule = lazy(NativeCrashModuleFactory(this))
    val uiMetricsModule = lazy(UiMetricsModuleFactory(this))
    val timerModule = lazy(TimerFactory(this))

    init {
        lazy(LinkManagerFactory(this))
    }

    val exporterFactoryModule = lazy(TrackerComponentsFactory(this, publicConfig))
    val deviceModule = lazy(SettingsLazyGetter(this))
    val sessionStoreModule = lazy(StatsCollectorFactory(this))
    val propertyDelegateModule = lazy(DependencyGetter(this))
    val appStateModule = lazy(AppStateFactory(this))

    init {
        lazy(FilesCleanupFactory(this))
    }

    val appInfoModule = lazy(AppInfoFactory(this))
    val settingsModule = lazy(ComponentProvider(this))
    val schedulerFactoryModule = lazy(OwnerBoundProvider(this))
    val identityApiModule = lazy(IdentityApiFactory(this))
    /**
     * Both casts throw ClassCastException if sharedDI supplies other implementations. This happens
     * on first access, not at construction.
     */
    val apiProvider = lazy {
        CrashFileManager(
            sharedDI.contextProvider as AppContextProvider,
            sharedDI.defaultTimeSource as SystemCurrentTimeSource
        )
    }
    val serviceProvider = lazy(DependencyProvider(this))
    val sdkFacadeModule = lazy(ClientFactoryLambda(this))

    /**
     * Each accessor forces its module on the first call.
     */
    companion object {
        fun getStorage(x: AnalyticsComponents) = x.appStateModule.value

        fun getEventTracker(x: AnalyticsComponents) = x.sdkConfigHolder.value

        fun getTimer(x: AnalyticsComponents) = x.timerModule.value
    }

    /**
     * Throws ClassCastException if the object built by SdkStateFactory is not Startable.
     */
    fun getInternalApi(): Startable = apiModule.value as Startable
}
