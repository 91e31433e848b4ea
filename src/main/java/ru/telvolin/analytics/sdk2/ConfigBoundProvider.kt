package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

public class ConfigBoundProvider(
    private val owner: AnalyticsComponents,
    private val config: MtsAnalyticsConfig,
    private val fullMode: Boolean
) : () -> ServiceLocator {
    public override operator fun invoke(): ServiceLocator {
        // The SDK database is opened in full mode only; otherwise, or when the config allows the
        // fallback, the DAOs are kept in memory.
        return ServiceLocator(
            contextProvider = owner.sharedDI.contextProvider,
            flowId = config.flowId,
            databaseEnabled = fullMode,
            sdkInitPolicy = owner.sharedDI.initPolicy,
            isDbFallbackEnabled = owner.config.allowFallbackMode
        )
    }
}
