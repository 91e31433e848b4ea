package ru.telvolin.analytics.sdk2

/**
 * This holds the snapshot privately, and its body adds no members.
 */
internal class UiMetricsAdapter(
    private val uiMetrics: MetricsSnapshot
) : SdkEvent
