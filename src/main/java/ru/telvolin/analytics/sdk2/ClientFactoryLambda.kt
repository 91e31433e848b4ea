package ru.telvolin.analytics.sdk2

/**
 * Builds a new UncaughtExceptionsDataSourceImpl on every call from the owner's current components.
 */
internal class ClientFactoryLambda(private val owner: AnalyticsComponents) :
    () -> UncaughtExceptionsDataSourceImpl {
    override operator fun invoke(): UncaughtExceptionsDataSourceImpl =
        UncaughtExceptionsDataSourceImpl(
            contextProvider = owner.coreComponent.contextProvider,
            systemCurrentTimeSource = owner.coreComponent.systemCurrentTimeSource,
            appExitInfoDataSource = owner.getAppExitInfo(),
        )
}
