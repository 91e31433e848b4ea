package ru.telvolin.analytics.sdk2

/**
 * Configuration for heartbeat settings.
 *
 * Specifies the event delay regression and whether the heartbeat is enabled.
 */
data class HeartBeatCfg(
    val eventDelayRegression: List<Long> = AnalyticsConstants.TenSecondTimeout.values,
    val heartBeatEnabled: Boolean = true // If `false`, disables heart beats
)
