package ru.telvolin.analytics.sdk2

internal class PerformanceImplFactory(
    val analyticsComponents: AnalyticsComponents,
) : () -> Any {
    /**
     * Each call builds a new PerformanceImpl and reads storeSize at that moment. A holder value of
     * another type makes the cast throw ClassCastException.
     */
    override fun invoke(): Any {
        return PerformanceImpl(
            tracker = analyticsComponents.sessionModule.value as AnalyticsTracker,
            config = analyticsComponents.sharedDI.contextProvider as AppContextProvider,
            dispatcherProvider = analyticsComponents.sharedDI.dispatchers as DispatcherProvider,
            storeSize = analyticsComponents.getStorage().storeSize(),
        )
    }
}
