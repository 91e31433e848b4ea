package ru.telvolin.analytics.sdk2

internal class UiStateProvider(
        private val component: AnalyticsComponents
) : () -> Any {
    /**
     * Each call builds a new enricher and reads sendModule.value at that moment.
     */
    override fun invoke(): Any = EventEnricher2(
            AnalyticsComponents.getStorage(component),
            component.sharedDI.sendModule.value
    )
}
