package ru.telvolin.analytics.sdk2

/**
 * The app's start measured (AppLifecycleMetrics' AppStartMetric), sent as the "app_start"
 * performance event.
 */
internal class AppStartEvent(val metric: AppStartMetric) : SdkEvent
