/*
 * Holds optional app start uptime values, a fallback flag and the start type, all defaulting to
 * null.
 */
package ru.telvolin.analytics.sdk2

data class AppStartMetric(
    val startUptimeMs: Long? = null,
    val cpStartUptimeMs: Long? = null,
    val sdkStartUptimeMs: Long? = null,
    val firstFrameUptimeMs: Long? = null,
    val firstDrawStartUptimeMs: Long? = null,
    val firstDrawEndUptimeMs: Long? = null,
    val isFallbackStartTimeUsed: Boolean? = null,
    val appStartType: String? = null
)
