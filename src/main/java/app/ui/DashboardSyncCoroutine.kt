package app.ui

import definitions.api.configuration.DashboardWidget
import kotlinx.coroutines.CoroutineScope

/**
 * The widget loads of a dashboard reload (ReloadWidgetsTask): once the reload's clear has run, every widget of the
 * app configuration's dashboard loads into its slot in the given scope; forceFlag makes each load fetch again.
 */
class DashboardSyncCoroutine(private val repository: DashboardViewModel, private val forceFlag: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadJob?.join()
        val widgets = (repository.app.environment as AppViewModel).config?.dashboard?.widgets.orEmpty().filterIsInstance<DashboardWidget>()
        widgets.forEachIndexed { index, widget -> repository.launchWidgetLoad(scope, index, widget, forceFlag) }
    }
}
