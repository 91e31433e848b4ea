/*
 * Builds a new MergedDataRepository from the parent's shared dependencies on each call. The io
 * module's value is cast to SessionController, so a call throws ClassCastException if that value
 * is another type.
 */
package ru.telvolin.analytics.sdk2

internal class ControllerFactory(private val parent: AnalyticsComponents) : () -> MergedDataRepository {
    override operator fun invoke() = MergedDataRepository(
        dispatchers = parent.sharedDI.dispatchers,
        autoDataMergedCache = parent.eventTracker,
        sessionController = parent.ioModule.value as SessionController,
        experimentVariantsRepository = parent.dbModule.value,
        configProvider = parent.storage,
        sdkInitPolicy = parent.sharedDI.initPolicy
    )
}
