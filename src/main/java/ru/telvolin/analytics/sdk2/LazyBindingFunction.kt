/*
 * Returns the owner's crashReportingModule value on each call.
 */
package ru.telvolin.analytics.sdk2

internal class LazyBindingFunction(private val owner: AnalyticsComponents) : () -> EventsStore {
    override fun invoke(): EventsStore {
        return owner.crashReportingModule.value
    }
}
