/*
 * Supplies the owner's exporterModule value each time it is invoked, not at construction.
 */
package ru.telvolin.analytics.sdk2

class LazyGetter(private val owner: AnalyticsComponents) : () -> CommonEventsRepositoryImpl {

    override fun invoke(): CommonEventsRepositoryImpl {
        return owner.exporterModule.value
    }
}
