/*
 * Callable that returns the holder's send module value on each invocation.
 */
package ru.telvolin.analytics.sdk2

internal class ComponentLazyGetter(private val holder: AnalyticsComponents):
    () -> EcommerceEventsRepositoryImpl {

    override fun invoke() = holder.sendModule.value

}
