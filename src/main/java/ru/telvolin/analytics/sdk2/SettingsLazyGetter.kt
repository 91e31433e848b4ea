/*
 * Returns the container's sessionStoreModule value as AppLifecycleMetrics on every invoke, as a
 * zero-argument function.
 */
package ru.telvolin.analytics.sdk2

import kotlin.jvm.internal.Lambda

internal class SettingsLazyGetter(private val container: AnalyticsComponents) : Lambda<AppLifecycleMetrics>(0),
    () -> AppLifecycleMetrics {
    override fun invoke(): AppLifecycleMetrics = container.sessionStoreModule.value
}
