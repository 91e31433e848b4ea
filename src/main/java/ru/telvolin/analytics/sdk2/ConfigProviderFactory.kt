package ru.telvolin.analytics.sdk2

internal class ConfigProviderFactory(
    private val container: AnalyticsComponents,
) : () -> ConfigProviderImpl {
    override fun invoke(): ConfigProviderImpl {
        // reading the environment initializes it
        container.sharedModule.environment
        // Builds a new ConfigProviderImpl on every call, after the environment has been read.
        return ConfigProviderImpl(false,container.sharedModule.appInfoProvider,container.config)
    }
}
