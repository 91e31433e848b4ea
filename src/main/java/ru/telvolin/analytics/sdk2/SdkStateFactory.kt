/*
 * Builds a new ReleaseAnalyticsImpl each time it is invoked, taking every dependency from the
 * parent AnalyticsComponents.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter

internal class SdkStateFactory(private val parent: AnalyticsComponents) : () -> ReleaseAnalyticsImpl {
    override fun invoke(): ReleaseAnalyticsImpl {
        parent.sharedDI.appInfo.javaClass
        val sessionController = parent.ioModule.value
        return ReleaseAnalyticsImpl(
            parent.sessionModule.value,
            sessionController,
            parent.sharedDI.locationUpdater,
            parent.storage,
            parent.sharedDI.dispatchers,
            parent.eventTracker.installReferrerFlow,
            when (val exporter: MaExporter? = parent.sharedDispatcher.value) {
                null -> emptyList<MaExporter>()
                else -> listOf(exporter)
            },
            parent.traceModule.value,
            parent.sharedDI.appInfo,
            parent.cipherModule.value,
            parent.sharedDI.userIdStore,
            parent.sharedDI.userAgentHolder,
        )
    }
}
