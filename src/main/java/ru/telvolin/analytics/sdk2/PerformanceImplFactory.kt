package ru.telvolin.analytics.sdk2

internal class PerformanceImplFactory(
    val analyticsComponents: AnalyticsComponents,
) : () -> PerformanceImpl {
    /**
     * Each call builds a new PerformanceImpl over the configuration flow. A holder value of
     * another type makes the cast throw ClassCastException.
     */
    override fun invoke(): PerformanceImpl {
        return PerformanceImpl(
            trackerController = analyticsComponents.sessionModule.value,
            contextProvider = analyticsComponents.sharedDI.contextProvider,
            dispatchers = analyticsComponents.sharedDI.dispatchers as DispatcherProvider,
            configFlow = analyticsComponents.storage.stateFlow(),
        )
    }
}
