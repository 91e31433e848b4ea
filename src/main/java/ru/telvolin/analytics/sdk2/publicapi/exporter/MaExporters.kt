package ru.telvolin.analytics.sdk2.publicapi.exporter

object MaExporters {
    /**
     * Metric name used for exported events, shared as a constant.
     */
    const val METRIC_EVENTS = "events" //metric name for exported events
}
