package ru.telvolin.analytics.sdk2

/**
 * Carries one screen's UI metrics snapshot as an SDK event.
 */
internal class UiMetricsAdapter(
    val uiMetrics: MetricsSnapshot
) : SdkEvent
