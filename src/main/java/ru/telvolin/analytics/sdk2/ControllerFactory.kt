package ru.telvolin.analytics.sdk2

/**
 * Each invocation builds a new MergedDataRepository from the parent's modules; no instance is
 * kept.
 */
internal class ControllerFactory(private val parent: AnalyticsComponents) : () -> MergedDataRepository {
    override operator fun invoke() = MergedDataRepository(
        condition = parent.sharedDI.dispatchers,
        tracker = parent.getEventTracker,
        transport = parent.ioModule,
        defaultDataRepository = parent.dbModule,
        prefsDataRepository = parent.getStorage,
        policyMode = parent.sharedDI.initPolicy
    )
}
