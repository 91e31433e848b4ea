package ru.telvolin.analytics.sdk2.publicapi.remoteconfig

import ru.telvolin.analytics.sdk2.AnalyticsConstants

/**
 * Configuration for remote config instance
 * @param[remoteConfigFetchInterval] fetch timeout
 */
class MARemoteConfigCfg(
    val remoteConfigFetchInterval: Long = AnalyticsConstants.FiveMinuteTimeout.timeoutMillis
)
