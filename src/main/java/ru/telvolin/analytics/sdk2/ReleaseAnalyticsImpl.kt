package ru.telvolin.analytics.sdk2

import android.util.Log
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter
import ru.telvolin.analytics.sdk2.publicapi.performance.MTPerformance
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfig

/**
 * Release variant of [MtsAnalyticsApiImpl], created without a handler thread for the tracker's
 * messages from other processes.
 *
 * Public API is inherited from [MtsAnalyticsApiImpl]
 */
internal class ReleaseAnalyticsImpl(
    trackerController: AnalyticsTracker,
    sessionController: WebSessionProvider,
    manageableData: LocationProvider,
    configProvider: StateHolder,
    dispatchers: DispatcherProvider,
    installReferrerFlow: Flow<Map<String, String?>>,
    exporters: List<MaExporter>,
    remoteConfig: MARemoteConfig,
    libBuildConfig: AppInfoProvider,
    performance: MTPerformance,
    userRepository: UserIdentity,
    userAgentRepository: UserAgentProvider
) : MtsAnalyticsApiImpl(
    trackerController = trackerController,
    sessionController = sessionController,
    manageableData = manageableData,
    configProvider = configProvider,
    dispatchers = dispatchers,
    handlerThread = null,
    userRepository = userRepository,
    userAgentRepository = userAgentRepository,
    installReferrerFlow = installReferrerFlow,
    exporters = exporters,
    remoteConfig = remoteConfig,
    performance = performance,
    libBuildConfig = libBuildConfig
) {

    /**
     * Runs after the superclass constructor, so this line is logged only once the base API, with a
     * null handler thread, has been built.
     */
    init {
        Log.v("MA_ANALYTICS", "Init release api")
    }
}
