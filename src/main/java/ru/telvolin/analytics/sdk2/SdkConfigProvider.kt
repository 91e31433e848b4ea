package ru.telvolin.analytics.sdk2

/**
 * Supplies the [ErrorEventsRepositoryImpl] from the analytics components.
 */
class SdkConfigProvider(
    private val components: AnalyticsComponents
) : () -> Any {

    override fun invoke(): Any {
        // The result is typed Any, so callers must cast it.
        return components.crashReportingModule.value
    }

}
