/*
 * Builds a new CrashCollector on each invocation. It passes the owner's dispatchers, storage,
 * tracker and app info, together with the current value of each of its modules, in the
 * constructor's order.
 */
package ru.telvolin.analytics.sdk2

public class OwnerBoundProvider(
    private val owner: AnalyticsComponents
) : () -> CrashCollector {
    public override operator fun invoke(): CrashCollector {
        return CrashCollector(
            owner.sharedDI.dispatchers,
            owner.storage,
            owner.fileModule.value,
            owner.eventTracker,
            owner.apiProvider.value,
            owner.serviceProvider.value,
            owner.sdkFacadeModule.value,
            owner.sharedDI.appInfo,
            owner.settingsModule.value
        )
    }
}
