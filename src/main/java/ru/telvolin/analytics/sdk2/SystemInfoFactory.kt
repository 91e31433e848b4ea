/*
 * Each call builds a new EcommerceEventsRepositoryImpl from the event and ecommerce DAOs in
 * holder.configModule.value and from the storage that AnalyticsComponents gives for the holder.
 */
package ru.telvolin.analytics.sdk2

internal class SystemInfoFactory(
    private val holder: AnalyticsComponents
) : () -> EcommerceEventsRepositoryImpl {

    override fun invoke(): EcommerceEventsRepositoryImpl {
        return with(holder.configModule.value) {
            EcommerceEventsRepositoryImpl(
                eventDao,
                ecommerceDao,
                AnalyticsComponents.getStorage(holder)
            )
        }
    }
}
