/*
 * Builds the internal SdkConfig from the public MtsAnalyticsConfig. Settings the public config
 * carries are passed through: the flow id, timeouts, storage limit, logging, the crash,
 * performance and ANR switches, and fallback mode. All other arguments are fixed values set here.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import kotlin.time.Duration.Companion.seconds

/**
 * Arguments are positional, so their order must match the SdkConfig constructor exactly. Each of
 * the three URLs comes from collectorUrl, where the property replaces only the base and the path
 * is appended as is, so a base ending in a slash yields a doubled slash.
 */
fun MtsAnalyticsConfig.toSdkConfig(): SdkConfig =
    SdkConfig(
        0L,
        flowId,
        activeTimeout,
        backgroundTimeout,
        collectorUrl("https://api.analytics.example", "/metric-api/api/message/protobuf/mobile/v1"),
        collectorUrl("https://cm.analytics.example", "/cm/tech"),
        collectorUrl("https://api.analytics.example", "/api/ia/v1/client/diagnostics"),
        10,
        500,
        1,
        10,
        500,
        eventStorageLimit,
        100,
        1000,
        24 * 60 * 60,
        ProcessingPriority.HIGH,
        FinalizeTimeouts.timeToFinalize,
        FinalizeTimeouts.backgroundTimeToFinalize,
        logLevel,
        loggerDelegate,
        networkTrafficEnabled,
        crashReportingEnabled,
        nativeCrashReportingEnabled,
        null,
        SdkConfig.PerformanceConfig(
            appStartMetricEnabled = collectAppStartMetricsEnabled,
            collectUIMetricsEnabled = collectUIMetricsEnabled,
        ),
        100,
        10,
        30,
        5.seconds.inWholeMilliseconds,
        5.seconds.inWholeMilliseconds,
        FpLatencyCfg(0),
        ShrinkerConfig(),
        HeartBeatCfg(),
        AnrConfig(isAnrMonitoringEnabled, anrMonitoringTimeout, false),
        allowFallbackMode
    )

/**
 * The setting analytics.receiverUrl, where set, points the SDK at another collecting server (the
 * local receiver in tests and in the start command).
 */
internal fun collectorUrl(defaultBase: String, path: String): String =
    (System.getProperty("analytics.receiverUrl") ?: defaultBase) + path
