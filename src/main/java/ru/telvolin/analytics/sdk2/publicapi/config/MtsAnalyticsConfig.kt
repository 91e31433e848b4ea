package ru.telvolin.analytics.sdk2.publicapi.config

import ru.telvolin.analytics.sdk2.logger.LogLevel
import ru.telvolin.analytics.sdk2.logger.LoggerDelegate

/**
 * What an app sets when it starts the SDK with MTSAnalytics.getInstance; [flowId] must be a UUID.
 * Timeouts are in seconds.
 */
data class MtsAnalyticsConfig(
    val flowId: String,
    val activeTimeout: Int = 1800,
    val backgroundTimeout: Int = 300,
    val eventStorageLimit: Int = 5000,
    val logLevel: LogLevel = LogLevel.OFF,
    val loggerDelegate: LoggerDelegate? = null,
    val networkTrafficEnabled: Boolean = true,
    val crashReportingEnabled: Boolean = true,
    val nativeCrashReportingEnabled: Boolean = false,
    val collectAppStartMetricsEnabled: Boolean = true,
    val collectUIMetricsEnabled: Boolean = false,
    val isAnrMonitoringEnabled: Boolean = false,
    val anrMonitoringTimeout: Int = 5,
    val allowFallbackMode: Boolean = false,
    /** Called with the install referrers by store, once they have been read. */
    val installReferrerListener: ((Map<String, String>) -> Unit)? = null,
)
