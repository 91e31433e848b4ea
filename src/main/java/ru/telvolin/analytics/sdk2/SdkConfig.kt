/*
 * Holds the SDK's resolved settings as one immutable data class: endpoints, session timeouts,
 * cache and storage limits, retry timing, logging, feature switches and nested configs.
 * keepFilesPeriodMillis turns the day count into milliseconds on each read. toString is overridden
 * so that logging the config shows the three endpoint URLs and flowId only in masked form.
 * Equality, hashing and copy are still the generated data-class ones over every constructor
 * property.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.LogLevel
import ru.telvolin.analytics.sdk2.logger.LoggerDelegate
import kotlin.time.Duration.Companion.days

/**
 * equals and hashCode compare the unmasked values of every constructor property;
 * keepFilesPeriodMillis is derived and isn't part of them.
 */
data class SdkConfig(
    val id: Long,
    val flowId: String,
    val activeTimeout: Int,
    val backgroundTimeout: Int,
    val metricApiUrl: String,
    val cookieMatchingUrl: String,
    val identityApiUrl: String,
    val requestCount: Int,
    val fetchDBEventsLimit: Int,
    val minErrorsInCache: Int,
    val minEventsInCache: Int,
    val errorsStorageLimit: Int,
    val eventStorageLimit: Int,
    val ecommerceLengthLimit: Int,
    val reportingLimit: Int,
    val lifetime: Int,
    val idleTimeout: ProcessingPriority,
    val sendRetryTimeout: Long,
    val sendRetryTimeoutMax: Long,
    val logLevel: LogLevel,
    val loggerDelegate: LoggerDelegate?,
    val networkTrafficEnabled: Boolean,
    val crashReportingEnabled: Boolean,
    val nativeCrashReportingEnabled: Boolean,
    val enabledExporters: List<String>?,
    val performance: PerformanceConfig,
    val amountOfFiles: Int,
    val nonRemovableExpiredFiles: Int,
    val keepFilesPeriodDays: Int,
    val logFpEventDelay: Long,
    val diagnosticsDelay: Long,
    val latencyCfg: FpLatencyCfg,
    val shrinkerCfg: ShrinkerConfig,
    val heartBeatCfg: HeartBeatCfg,
    val anrCfg: AnrConfig,
    val allowFallbackMode: Boolean,
) {

    /**
     * Recomputed on each read; for example, 7 days gives 604,800,000 ms.
     */
    val keepFilesPeriodMillis: Long
        get() = keepFilesPeriodDays.days.inWholeMilliseconds

    /**
     * By default, app-start metrics are collected and UI metrics are not.
     */
    data class PerformanceConfig(
        val appStartMetricEnabled: Boolean = true,
        val collectUIMetricsEnabled: Boolean = false
    )

    /**
     * Replaces the generated toString, which would print the URLs and flowId in full. The output
     * starts with "Configuration(" and lists fields in its own order; nested values such as
     * performance, latencyCfg and loggerDelegate print through their own toString.
     */
    override fun toString(): String {
        /**
         * Each URL goes through IdUtils.maskRange with bounds 20 and 1000, while flowId goes
         * through IdUtils.maskId instead.
         */
        val maskedMetricApiUrl = with(IdUtils) { metricApiUrl.maskRange(20, 1000) }
        val maskedCookieMatchingUrl = with(IdUtils) { cookieMatchingUrl.maskRange(20, 1000) }
        val maskedIdentityApiUrl = with(IdUtils) { identityApiUrl.maskRange(20, 1000) }
        val maskedFlowId = IdUtils.maskId(flowId)
        return "Configuration(" +
            "id=$id" +
            ", activeTimeout=$activeTimeout" +
            ", backgroundTimeout=$backgroundTimeout" +
            ", metricApiUrl=$maskedMetricApiUrl" +
            ", cookieMatchingUrl='$maskedCookieMatchingUrl'" +
            ",identityApiUrl='$maskedIdentityApiUrl'" +
            ",requestCount=$requestCount" +
            ",fetchDBEventsLimit=$fetchDBEventsLimit"+
            ", errorsStorageLimit=$errorsStorageLimit" +
            ", eventStorageLimit=$eventStorageLimit" +
            ", flowId='$maskedFlowId'" +
            ", idleTimeout=$idleTimeout" +
            ", lifetime=$lifetime" +
            ", logLevel=$logLevel" +
            ", loggerDelegate=$loggerDelegate" +
            ",minErrorsInCache=$minErrorsInCache" +
            ", minEventsInCache=$minEventsInCache" +
            ", networkTrafficEnabled=$networkTrafficEnabled" +
            ", crashReportingEnabled=$crashReportingEnabled" +
            ", nativeCrashReportingEnabled=$nativeCrashReportingEnabled" +
            ", enabledExporters=$enabledExporters" +
            ", performance=$performance" +
            ", sendRetryTimeout=$sendRetryTimeout" +
            ", sendRetryTimeoutMax=$sendRetryTimeoutMax"+
            ", amountOfFiles=$amountOfFiles"+
            ", nonRemovableExpiredFiles=$nonRemovableExpiredFiles" +
            ", keepFilesPeriodDays=$keepFilesPeriodDays" +
            ", ecommerceLengthLimit=$ecommerceLengthLimit"+
            ", logFpEventDelay=$logFpEventDelay" +
            ", diagnosticsDelay=$diagnosticsDelay" +
            ", latencyCfg=$latencyCfg" +
            ", shrinkerCfg=${shrinkerCfg}" +
            ", heartBeatCfg=${heartBeatCfg}" +
            ", anrCfg=${anrCfg}" +
            ", allowFallbackMode=$allowFallbackMode" +
            ")"
    }
}
