/*
 * Each invocation rereads sendModule.value on the held holder, letting callers defer getting the
 * repository.
 */
package ru.telvolin.analytics.sdk2

// Supplies the lazily created [AnalyticsComponents.sendModule].
internal class HolderValueProvider(private val holder: AnalyticsComponents) : () -> EcommerceEventsRepositoryImpl {
    override operator fun invoke(): EcommerceEventsRepositoryImpl = holder.sendModule.value
}
