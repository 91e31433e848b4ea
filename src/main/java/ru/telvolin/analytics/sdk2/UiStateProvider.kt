package ru.telvolin.analytics.sdk2

internal class UiStateProvider(
        private val component: AnalyticsComponents
) : () -> EventEnricher2 {
    /**
     * Each call builds a new enricher and reads sendModule.value at that moment.
     */
    override fun invoke(): EventEnricher2 = EventEnricher2(
            AnalyticsComponents.getStorage(component),
            component.sharedDI.userIdStore
    )
}
