package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter

/**
 * Each invoke builds a new ReleaseAnalyticsImpl from the dependencies held by parent.
 */
internal class SdkStateFactory(private val parent: AnalyticsComponents) : () -> ReleaseAnalyticsImpl {
    override fun invoke(): ReleaseAnalyticsImpl {
        parent.sharedDI.libBuildConfig.value.javaClass
        val sessionController = parent.ioModule.value
        return ReleaseAnalyticsImpl(
            parent.sessionModule.value,
            sessionController,
            parent.sharedDI.locationProvider.value,
            parent.getStorage(),
            parent.sharedDI.dispatcherProvider.value,
            parent.getEventTracker().installReferrerFlow,
            when (val exporter: MaExporter? = parent.sharedDispatcher.value) {
                null -> emptyList<MaExporter>()
                else -> listOf(exporter)
            },
            parent.traceModule.value,
            parent.sharedDI.libBuildConfig.value,
            parent.cipherModule.value,
            parent.sharedDI.userIdentity.value,
            parent.sharedDI.userAgentProvider.value,
        )
    }
}
