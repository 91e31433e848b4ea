package ru.telvolin.analytics.sdk2

internal class LazyBindingFunction(private val owner: AnalyticsComponents) : () -> Any {
    /**
     * Reads crashReportingModule.value on each call, not once at construction.
     */
    override fun invoke(): Any {
        return owner.crashReportingModule.value
    }
}
