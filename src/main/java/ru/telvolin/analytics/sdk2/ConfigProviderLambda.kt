/*
 * Returns the container's existing storage on every call and builds nothing new.
 */
package ru.telvolin.analytics.sdk2

internal class ConfigProviderLambda(
    private val container: AnalyticsComponents,
) : () -> ConfigProviderImpl {
    override fun invoke(): ConfigProviderImpl = container.storage
}
