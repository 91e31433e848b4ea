/*
 * Builds a new UncaughtExceptionsDataSourceImpl on each call. It reads the context provider, time
 * source and storage from owner at call time, not at construction.
 */
package ru.telvolin.analytics.sdk2

internal class ClientFactoryLambda(private val owner: AnalyticsComponents) :
    () -> UncaughtExceptionsDataSourceImpl {
    override operator fun invoke(): UncaughtExceptionsDataSourceImpl =
        UncaughtExceptionsDataSourceImpl(
            contextProvider = owner.sharedDI.contextProvider,
            timeSource = owner.sharedDI.defaultTimeSource,
            configProvider = owner.storage,
        )
}
