package ru.telvolin.analytics.sdk2

internal class SystemInfoFactory(
    private val holder: AnalyticsComponents
) : () -> EcommerceEventsRepository {

    override fun invoke(): EcommerceEventsRepository {
        // Throws ClassCastException if configModule holds anything other than a ServiceLocator.
        // Each call builds a new repository.
        return with(holder.configModule.value as ServiceLocator) {
            EcommerceEventsRepositoryImpl(
                getEventDao(),
                getEcommerceDao(),
                AnalyticsComponents.getStorage(holder)
            )
        }
    }
}
