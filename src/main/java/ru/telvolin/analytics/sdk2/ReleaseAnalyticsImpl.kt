package ru.telvolin.analytics.sdk2

import android.util.Log
import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk2.publicapi.performance.MTPerformance
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfig

/**
 * Release variant of [MtsAnalyticsApiImpl], created without a debug tracker controller.
 *
 * Public API is inherited from [MtsAnalyticsApiImpl]
 */
internal class ReleaseAnalyticsImpl(
    trackerController: AnalyticsTracker,
    sessionController: SessionController,
    manageableData: LocationProvider,
    configProvider: StateHolder,
    dispatchers: DispatcherProvider,
    installReferrerFlow: Flow<*>,
    exporters: List<EventExporter>,
    remoteConfig: MARemoteConfig,
    libBuildConfig: AppInfoProvider,
    performance: MTPerformance,
    userRepository: UserIdentity,
    userAgentRepository: UserAgentProvider
) : MtsAnalyticsApiImpl(
    trackerController = trackerController,
    sessionController = sessionController,
    locationProvider = manageableData,
    stateHolder = configProvider,
    dispatcherProvider = dispatchers,
    debugTrackerController = null,
    userIdentity = userRepository,
    userAgentProvider = userAgentRepository,
    installReferrerAwaiter = installReferrerFlow,
    eventExporters = exporters,
    maRemoteConfig = remoteConfig,
    maPerformance = performance,
    libBuildConfig = libBuildConfig
) {

    /**
     * Runs after the superclass constructor, so this line is logged only once the base API, with a
     * null debug tracker controller, has been built.
     */
    init {
        Log.v("MA_ANALYTICS", "Init release api")
    }
}
