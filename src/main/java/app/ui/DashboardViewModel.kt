package app.ui

import app.navigation.types.AlertConfig
import definitions.api.configuration.DashboardWidget
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ServiceLocator

/**
 * The home dashboard's widgets (ServiceLocator's contacts): loads each configured widget, keeps the
 * loaded models in the memory cache under their widget key and hands finished models to the screen.
 */
class DashboardViewModel(app: ServiceLocator) : AppTask(app) {

    val locator: ServiceLocator get() = app

    /** Reloads take it, so one reload at a time clears and restarts the widgets. */
    val mutex = Mutex()

    /** The running clear of the dashboard data; a new reload cancels it. */
    var loadJob: Job? = null

    /** The running sync of the widgets; waiting for the dashboard joins it. */
    var syncJob: Job? = null

    private var updatesJob: Job? = null

    /**
     * Updates for the screen, in the order they were made; onStart applies them once a burst of
     * them has settled.
     */
    val stateFlow = MutableStateFlow<List<suspend () -> Unit>>(emptyList())

    /** Receives each finished widget model; null while no screen shows the dashboard. */
    var router: (suspend (Any) -> Unit)? = null

    /** The keys of the widget models this dashboard has cached. */
    private val widgetKeys = LinkedHashSet<String>()

    /** The memory cache key of a widget's model. */
    fun widgetKey(widget: DashboardWidget): String {
        val key = "dashboard-widget-" + widget.id
        widgetKeys.add(key)
        return key
    }

    /**
     * Drops the screen updates not yet applied; with force also the cached widget models, so the
     * next load fetches every widget again.
     */
    suspend fun clearDashboardData(force: Boolean) {
        stateFlow.value = emptyList()
        if (force) {
            widgetKeys.forEach { app.memoryCache.removeFromAll(it) }
        }
    }

    /**
     * Applies the pending screen updates, 200 ms after the last one came in. Only one collector
     * runs; a second start while it runs does nothing.
     */
    suspend fun onStart() {
        if (updatesJob?.isActive == true) return
        updatesJob = launchOn {
            stateFlow.debounce(200L).collect { pending ->
                if (pending.isEmpty()) return@collect
                stateFlow.update { it.drop(pending.size) }
                pending.forEach { it() }
            }
        }
    }

    /**
     * Reloads the dashboard: the running clear is cancelled, the loaded widgets are dropped and
     * the screen updates start again. One reload at a time.
     */
    suspend fun refresh() = mutex.withLock {
        loadJob?.cancel()
        loadJob = launchOn { clearDashboardData(true) }
        onStart()
    }

    /** Runs block through the error handler, as the dashboard's actions do. */
    suspend fun inFlight(alert: AlertConfig?, block: suspend (ServiceLocator) -> Any?): Any? =
        runInScope(alert) { block(it) }

    companion object {
        @JvmStatic
        fun widgetKey(viewModel: DashboardViewModel, widget: DashboardWidget): String = viewModel.widgetKey(widget)
    }
}
