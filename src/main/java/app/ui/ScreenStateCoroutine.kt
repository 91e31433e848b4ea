/*
 * Holds the dashboard view model's suspending bodies in one class. Kind 0 collects pending updates
 * with a debounce, kind 1 waits on the sync job, kind 2 adds a Service Desk widget, and kind 3
 * stores a per-login flag and emits an event. Any other kind passes a kind 3 instance to
 * owner.inFlight.
 */
package app.ui

import app.chat.SwitchingFlow
import app.keyed.ViewModelFlowCollector
import app.reflect.calls.SupportUtils
import app.util.CommonUtils
import events.ContentMarker
import dashboard2.WidgetItemModel
import dashboard2.WidgetKind
import dashboard2.WidgetModel
import kotlinx.coroutines.flow.debounce

// kind selects which of the dashboard's coroutine bodies this instance runs
internal class ScreenStateCoroutine(private val owner: DashboardViewModel, private val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // debounce(200L) forwards a value only after 200 ms pass with no newer one, so a
                // burst of pending updates reaches the collector once, as its last value.
                SwitchingFlow(owner.pendingUpdates, 10).debounce(200L)
                    .collect(ViewModelFlowCollector(owner, 11))
                return Unit
            }
            1 -> {
                // With no syncJob this body returns null rather than Unit.
                val syncJob = owner.syncJob ?: return null
                syncJob.join()
                return Unit
            }
            2 -> {
                val app = owner.app
                if (!(app.getEnvironment() as AppInterface).isFeatureEnabled("service-desk")) {
                    return Unit
                }
                val router = owner.router ?: return Unit
                val appConfiguration = (app.getEnvironment() as AppInterface).config
                // The widget gets widgetCount + 2: 3 configured widgets give 5, and a missing
                // config, dashboard or widget list counts as 0, giving 2.
                val widgetCount = appConfiguration?.dashboard?.widgets?.size ?: 0
                router.invoke(
                    WidgetModel(
                        "service-desk",
                        WidgetKind.ServiceDesk,
                        widgetCount + 2,
                        "Service Desk",
                        CommonUtils.singletonList2(WidgetItemModel("", false, false, false, "", "")),
                        true
                    )
                )
                return Unit
            }
            3 -> {
                val app = owner.app
                // The key joins the fixed name with the current login, so each account keeps its
                // own flag.
                app.getSecureStorage().putBoolean(
                    SupportUtils.appendQueryParams("authenticator-empty-widget-closed", (app.getAuth() as AnchorResolver).login, false),
                    true
                )
                CommonUtils.invokeCallback(owner)
                val eventBus = app.getEventBus()
                val deepLinkTarget = ContentMarker()
                eventBus.emit(deepLinkTarget)
                return Unit
            }
            else -> {
                owner.inFlight(null, ScreenStateCoroutine(owner, 3))
                return Unit
            }
        }
    }
}
