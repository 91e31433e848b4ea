/*
 * Builds a new ThreadReportCollector from the container's shared context provider on every invoke.
 */
package ru.telvolin.analytics.sdk2

import kotlin.jvm.internal.Lambda

internal class ContextBoundFactory(private val container: AnalyticsComponents) : Lambda<ThreadReportCollector>(0),
    () -> ThreadReportCollector {
    override fun invoke(): ThreadReportCollector =
        ThreadReportCollector(container.sharedDI.contextProvider)
}
