package ru.telvolin.analytics.sdk2

internal class ConfigProviderFactory(
    private val container: AnalyticsComponents,
) : () -> ConfigProviderImpl {
    override fun invoke(): ConfigProviderImpl {
        // reading the init policy initializes it
        container.sharedDI.initPolicy
        // Builds a new ConfigProviderImpl on every call, after the init policy has been read.
        return ConfigProviderImpl(false,container.sharedDI.initPolicy,container.config)
    }
}
