package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

public class ConfigBoundProvider(
    private val owner: AnalyticsComponents,
    private val config: MtsAnalyticsConfig,
    private val isTestMode: Boolean
) : () -> AnalyticsDatabaseHolder {
    public override operator fun invoke(): AnalyticsDatabaseHolder {
        // In test mode a plain database is used instead of SQLCipher. The event limit comes from
        // the owner's config, not the given one.
        return AnalyticsDatabaseHolder(
            applicationContext = owner.sharedDI.contextProvider,
            flowId = config.flowId,
            usePlainDatabaseInsteadOfSqlCipher = isTestMode,
            logger = owner.sharedDI.logger.value,
            eventLimit = owner.config.eventLimit
        )
    }
}
