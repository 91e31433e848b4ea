/*
 * An SDK event holding a trace name and a durationMs value. Only code inside the module can
 * construct it.
 */
package ru.telvolin.analytics.sdk2

class TraceMetric internal constructor(
    val traceName: String,
    val durationMs: Long
) : SdkEvent
