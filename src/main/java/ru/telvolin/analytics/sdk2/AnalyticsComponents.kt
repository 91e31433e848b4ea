/*
 * Builds the SDK's object graph in two layers: a SharedDi of process-wide singletons made from the
 * application context, and an AnalyticsComponents of one client's modules. Each module is a Kotlin
 * Lazy whose initializer is a factory object given this instance, so the factory can read other
 * modules or sharedDI when it runs. Modules are therefore created on first read, in the order
 * reads pull them in, not in declaration order. Kotlin's default lazy is synchronized, so each
 * module is built at most once even when threads race. Only config is computed eagerly, at
 * construction.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

/**
 * The constructor is internal, so instances are created only inside this module; each instance
 * owns its own Lazy modules, while anything reached through sharedDI is shared with every other
 * instance built on the same SharedDi.
 */
class AnalyticsComponents internal constructor(
    internal val sharedDI: SharedDi,
    appContext: Context,
    publicConfig: MtsAnalyticsConfig,
    isBackup: Boolean
) {
    /**
     * Converted in the constructor rather than lazily, so it already exists before any module
     * factory runs and can read it.
     */
    val config: SdkConfig = publicConfig.toSdkConfig()

    /**
     * Besides this, the factory gets publicConfig and isBackup. Only this module, sessionModule,
     * storageModule and ioModule receive the isBackup flag, so only their construction can vary
     * between modes.
     */
    val configModule = lazy(ConfigBoundProvider(this, publicConfig, isBackup))
    val apiModule: Lazy<MtsAnalyticsApi> = lazy(SdkStateFactory(this))
    val sessionModule = lazy(TrackerProvider(isBackup, this))
    /**
     * The cast widens the value to MaExporter?, so readers must handle null; what NullProvider
     * returns isn't decided here.
     */
    val sharedDispatcher: Lazy<MaExporter?> = lazy { NullProvider() as MaExporter? }
    val networkModule = lazy(ExceptionHandlerFactory(this))
    val storageModule = lazy(EventEmitterControllerFactory(isBackup, this))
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

    val featureModule = lazy(LazyComponentFactory(this))
    internal val sendModule = lazy(SystemInfoFactory(this))

    init {
        lazy(ServiceFactory(this))
    }

    val identityModule = lazy(LazyBindingFunction(this))
    val sdkConfigHolder = lazy(SdkConfigProvider(this))

    /** The session controller in full mode; in a light process one that keeps no sessions. */
    val ioModule = lazy { ComponentFactory(isBackup, this)() }
    val fileModule = lazy { DependencyFactory(this)() }
    val dbModule = lazy(SdkClientFactory(this))
    /**
     * The cast runs on the first read inside the initializer; if the factory's result isn't a
     * NetworkDataSource, that read throws ClassCastException and the Lazy stays uninitialized, so
     * the next read tries again.
     */
    internal val scheduler = lazy { HttpClientFactory(this)() as NetworkDataSource }

    val crashReportingModule = lazy(ErrorEventsRepositoryFactory(this))
    internal val repositoryModule = lazy(SharedStateProvider(this))
    val storageProvider = lazy(StorageProvider(this))
    internal val crashModule = lazy(HolderValueProvider(this))
    val anrModule = lazy(ControllerFactory(this))
    internal val heartBeatModule = lazy(ServiceFactory(this))
    val performanceModule = lazy(ComponentsFactory(this))
    val startupModule = lazy(LinkManagerFactory(this))
    val consentModule = lazy(ContextBoundFactory(this))
    val logModule = lazy(UiStateProvider(this))
    val traceModule = lazy(SdkComponentsProvider(this))
    internal val cipherModule = lazy(PerformanceImplFactory(this))
    internal val ecommerceModule = lazy(SdkServiceFactory(this))
    internal val remoteConfigModule = lazy(RemoteConfigRepositoryFactory(this))
    val eventStorageModule = lazy(SettingsProviderLambda(this))
    val retryModule = lazy(LazyRequestThrottlerProvider(this))
    val uiMetricsModule = lazy(EdgeToEdgeConfigProvider(this))
    internal val timerModule = lazy(SessionParamsProvider(this))

    val exporterFactoryModule = lazy(TrackerComponentsFactory(this, publicConfig))
    val deviceModule = lazy(SettingsLazyGetter(this))
    val sessionStoreModule = lazy(StatsCollectorFactory(this))
    val propertyDelegateModule = lazy(DependencyGetter(this))
    internal val appStateModule = lazy(ConfigProviderFactory(this))

    internal val appInfoModule = lazy(AppInfoFactory(this))
    val settingsModule = lazy(ComponentProvider(this))
    val schedulerFactoryModule = lazy(OwnerBoundProvider(this))
    val identityApiModule = lazy(DeferredProviderLambda(this))
    /**
     * Built straight from two SharedDi singletons, so crash files share the context and clock with
     * every client on that SharedDi; the cast to SystemCurrentTimeSource is checked on first read.
     */
    internal val apiProvider = lazy {
        CrashFileManager(
            sharedDI.contextProvider,
            sharedDI.defaultTimeSource as SystemCurrentTimeSource
        )
    }
    val serviceProvider = lazy(DependencyProvider(this))
    internal val sdkFacadeModule = lazy(ClientFactoryLambda(this))

    companion object {
        // These companion getters return the same values as the storage, eventTracker and timer
        // properties below, and each call forces that module to be created if it isn't yet.
        internal fun getStorage(x: AnalyticsComponents) = x.appStateModule.value

        fun getEventTracker(x: AnalyticsComponents) = x.exporterFactoryModule.value

        internal fun getTimer(x: AnalyticsComponents) = x.timerModule.value
    }

    /**
     * Reading apiModule here builds the API module and everything its factory pulls in; the cast
     * throws if that object isn't Startable.
     */
    fun getInternalApi(): Startable = apiModule.value as Startable

    /** The SDK's configuration holder, which every module reads its settings from. */
    internal val storage get() = appStateModule.value

    /** The sender of the SDK's requests, in chunks. */
    internal val timer get() = timerModule.value

    /** The device, app and install data that events are enriched with. */
    val eventTracker get() = exporterFactoryModule.value
}

/**
 * Composition root аналитического пайплайна.
 *
 * Объекты ленивые — поднимаются только при первом обращении.
 */
internal class SharedDi(
    appContext: Context,
    val launchId: String,
) {

    // ---- Базовые ---------------------------------------------------------
    val contextProvider by lazy { AppContextProvider(appContext) }
    val systemManager by lazy { SystemManagerWrapper(appContext) }
    val dispatchers by lazy { DispatcherProviderImpl() }
    val appInfo by lazy { DeviceBuildConfig() }
    val defaultTimeSource by lazy { SystemCurrentTimeSourceImpl() }
    val timeSource by lazy { SystemElapsedTimeSource() }

    val eventMapper by lazy { AnalyticsEventMapper() }
    val uptimeClock by lazy { SystemUptimeClock() }
    val userAgentHolder by lazy { UserAgentHolder() }

    // ---- TLS и HTTP-клиенты ----------------------------------------------
    val trustManager by lazy {
        SystemAndCustomTrustManager(appContext, CertificateRawResources())
    }
    val socketFactory: SSLSocketFactory by lazy {
        // Initialized with only the custom trust manager; null key managers mean no client
        // certificate is offered, and a null SecureRandom leaves the default source in place.
        val ctx = SSLContext.getInstance("TLS").apply { init(null, arrayOf<X509TrustManager>(trustManager), null) }
        ctx.socketFactory
    }
    /**
     * Shares the trustManager instance with socketFactory and every client below, so the first
     * read of any of them builds it once.
     */
    val pinningInterceptor: Interceptor by lazy { PinningInterceptor(trustManager) }
    val gzipInterceptor: Interceptor    by lazy { GzipRequestInterceptor() }

    /**
     * Sends requests through both pinning and gzip interceptors.
     */
    val httpClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor, gzipInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }
    
    /**
     * Same setup as httpClient but without the gzip interceptor, so request bodies go through
     * uncompressed by that step.
     */
    val pinningClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }
    /**
     * Built with exactly the same arguments as httpClient, so it gets the same interceptors and
     * verification, but as a separate client instance.
     */
    val unverifiedClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor, gzipInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }



    // ---- Политика по объёму свободной памяти устройства ------------------
    val initPolicy: SdkInitPolicy by lazy {
        val availMb = getAvailableDataMb()
        // Branches are tried in order: 150 gives DEFAULT, 100 and 75 give LIMITED_MEMORY, 50 and 0
        // give LOW_MEMORY, -1 gives DEFAULT, and any other negative falls to else and also gives
        // DEFAULT.
        when {
            availMb == -1L      -> SdkInitPolicy.DEFAULT
            availMb > 100       -> SdkInitPolicy.DEFAULT
            availMb > 50        -> SdkInitPolicy.LIMITED_MEMORY
            availMb in 0..50    -> SdkInitPolicy.LOW_MEMORY
            else                -> SdkInitPolicy.DEFAULT
        }
    }

    // ---- Креденшалы и контекст --------------------------------------------
    val advertisingId                           by lazy { AdvertisingIdProvider(contextProvider) }
    val contextBinding: ContextBindingContract by lazy { ContextBinding(contextProvider) }
    val appSetId:       EventTransformer<String> by lazy { AppSetIdProvider(contextProvider) }

    // ---- Источники данных --------------------------------------------------
    val deviceInfo by lazy { DeviceInfoProvider(dispatchers, appInfo, launchId, userAgentHolder) }
    val autoDataCache by lazy { PureAutoDataCacheRepositoryImpl(deviceInfo, timeSource) }
    /**
     * autoDataRepo is declared below, which is fine because lazy resolves on first access. A cycle
     * between lazy initializers would never finish.
     */
    val contextDataCache by lazy { ContextDataCache(autoDataRepo, timeSource, contextProvider) }
    val installReferrer by lazy { GooglePlayInstallReferrerFetcher(contextProvider) }
    val installReferrerFetcher: LifecycleOperations by lazy { InstallReferrerFetcher(contextProvider, appInfo) }
    val geocoder by lazy { LocationGeocoder(contextProvider, appInfo) }
    val locationUpdater by lazy { LocationUpdater(geocoder, defaultTimeSource) }

    val prefsStore       by lazy { PrefsStore(contextProvider) }
    val analyticsStorage by lazy { PrefsAnalyticsStorage(dispatchers, prefsStore) }
    val userIdStore      by lazy { GlobalUserIdStore(prefsStore) }

    val memoryStats        by lazy { MemoryStorageStats(contextProvider, systemManager) }
    val deviceFingerprint  by lazy { DeviceFingerprintProvider(DeviceGroupsHolder(contextProvider, systemManager, appInfo, memoryStats)) }
    /**
     * The first read here builds, in turn, every lazy value it takes that isn't built yet, such as
     * prefsStore through analyticsStorage and memoryStats through deviceFingerprint.
     */
    val autoDataRepo       by lazy {
        ContextAutoDataRepositoryImpl(
            dispatchers, contextProvider, systemManager, appInfo,
            analyticsStorage, deviceFingerprint, contextBinding, advertisingId, appSetId,
        )
    }

    val networkConnection by lazy {
        NetworkConnectionDataSourceImpl(appContext, systemManager, appInfo, dispatchers)
    }

    // ---- Install referrer ------------------------------------------------
    val installDataCollector by lazy {
        InstallDataCollector(installReferrer, installReferrerFetcher)
    }

    /** Политика инициализации SDK по объёму свободной памяти устройства. */
    fun sdkInitPolicy(): SdkInitPolicy = initPolicy
}
