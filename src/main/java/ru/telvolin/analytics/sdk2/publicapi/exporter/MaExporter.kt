package ru.telvolin.analytics.sdk2.publicapi.exporter

import kotlinx.coroutines.flow.SharedFlow

/**
 * Allow to get events that are exported through MA mechanism and process them
 */
interface MaExporter {
    /**
     * Unique metric name identifying in exported events
     */
    val metricName: String

    /**
     * Events emitted here, in json
     */
    val eventsFlow: SharedFlow<String>

    /**
     * Indicates logging state of exporter
     */
    val withLogging: Boolean
}
