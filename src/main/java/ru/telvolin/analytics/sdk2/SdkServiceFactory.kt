/*
 * Creates a new RemovedEventsRepository on each call, backed by the config module's current
 * ecommerce DAO.
 */
package ru.telvolin.analytics.sdk2

internal class SdkServiceFactory(
    private val dependencies: AnalyticsComponents,
) : () -> RemovedEventsRepository {

    override fun invoke(): RemovedEventsRepository {
        return RemovedEventsRepository(dependencies.configModule.value.ecommerceDao)
    }
}
