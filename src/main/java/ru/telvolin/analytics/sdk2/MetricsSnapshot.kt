package ru.telvolin.analytics.sdk2

/**
 * MTUI metrics with screen info
 */
data class MetricsSnapshot(
    val screenInfo: PackageIdentity, // screen info
    val metrics: Map<String, Any>  // MTUI metrics
)

/** Internal flow parameter as a key/value pair. @suppress */
internal class IAParamInternal(
    val flowId: String, val key: String, val value: String
)
