/*
 * An SDK event carrying string metrics. Only code inside the module can construct it.
 */
package ru.telvolin.analytics.sdk2

class MapMetric internal constructor(
    val metrics: Map<String, String>
) : SdkEvent
