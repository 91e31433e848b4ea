package ru.telvolin.analytics.sdk2

import android.content.Context
import okhttp3.Interceptor
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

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
    val dispatchers by lazy { DispatcherProvider2() }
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
        // Null key managers mean no client certificate is presented, and a null SecureRandom lets
        // the provider use its default. Only trustManager decides which server chains are
        // accepted.
        val ctx = SSLContext.getInstance("TLS").apply { init(null, arrayOf<X509TrustManager>(trustManager), null) }
        ctx.socketFactory
    }
    val pinningInterceptor: Interceptor by lazy { PinningInterceptor(trustManager) }
    val gzipInterceptor: Interceptor    by lazy { GzipRequestInterceptor() }

    /**
     * All three clients share the same trustManager and socketFactory. They differ only in their
     * interceptor lists.
     */
    val httpClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor, gzipInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }
    
    /**
     * Built the same way as httpClient, but gzipInterceptor is left out of the chain.
     */
    val pinningClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }
    val unverifiedClient by lazy {
        NetworkRequests.createClient(trustManager, socketFactory, listOf(pinningInterceptor, gzipInterceptor), enableLoggingInterceptor = false, verifySsl = true)
            .build()
    }



    // ---- Политика по объёму свободной памяти устройства ------------------
    val initPolicy: SdkInitPolicy by lazy {
        // The value is read once, on first access, and then cached. A later change in free space
        // does not change the policy.
        val availMb = getAvailableDataMb()
        // Branches are checked top-down. 150 gives DEFAULT, 100 and 51 give LIMITED_MEMORY, 50 and
        // 0 give LOW_MEMORY, and -1 or any other negative value gives DEFAULT.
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
     * deviceInfo3 is declared below, which is fine because lazy resolves on first access. A cycle
     * between lazy initializers would never finish.
     */
    val contextDataCache by lazy { ContextDataCache(deviceInfo3, timeSource, contextProvider) }
    val installReferrer by lazy { InstallReferrerFetcher2(contextProvider) }
    val installReferrerFetcher: LifecycleOperations by lazy { InstallReferrerFetcher(contextProvider, appInfo) }
    val geocoder by lazy { LocationGeocoder(contextProvider, appInfo) }
    val locationUpdater by lazy { LocationUpdater(geocoder, defaultTimeSource) }

    val prefsStore       by lazy { PrefsStore(contextProvider) }
    val analyticsStorage by lazy { PrefsAnalyticsStorage(dispatchers, prefsStore) }
    val userIdStore      by lazy { GlobalUserIdStore(prefsStore) }

    val memoryStats        by lazy { MemoryStorageStats(contextProvider, systemManager) }
    val deviceFingerprint  by lazy { DeviceFingerprintProvider(DeviceGroupsHolder(contextProvider, systemManager, appInfo, memoryStats)) }
    val deviceInfo3        by lazy {
        DeviceInfoProvider3(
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
