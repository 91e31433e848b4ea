package app.ui

import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import dashboard.DashboardWidgetData
import dashboard2.WidgetItem
import dashboard2.WidgetItemModel
import definitions.api.configuration.DashboardWidget
import definitions.api.configuration.DashboardWidgetItem
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.CancellationException
import mappers.ApprovalMappers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import unnamed.ServiceLocator

/**
 * The home dashboard's widgets (ServiceLocator's contacts): loads each widget of the app
 * configuration's dashboard (WidgetLoader), keeps the loaded models in the memory cache under their
 * widget key and hands finished models to the screen.
 */
class DashboardViewModel(app: ServiceLocator) : AppTask(app) {

    val locator: ServiceLocator get() = app

    /** Reloads take it, so one reload at a time clears and restarts the widgets. */
    val mutex = Mutex()

    /** The running clear of the dashboard data; a new reload cancels it. */
    var loadJob: Job? = null

    private var updatesJob: Job? = null

    /**
     * Updates for the screen, in the order they were made; onStart applies them once a burst of
     * them has settled.
     */
    val pendingUpdates = MutableStateFlow<List<suspend () -> Unit>>(emptyList())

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
        pendingUpdates.value = emptyList()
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
            pendingUpdates.debounce(200L).collect { pending ->
                if (pending.isEmpty()) return@collect
                pendingUpdates.update { it.drop(pending.size) }
                pending.forEach { it() }
            }
        }
    }

    /**
     * Reloads the dashboard (ReloadWidgetsTask): the running clear is cancelled, the loaded widgets are dropped, the
     * screen updates start again and, once cleared, every configured widget loads into its slot. One reload at a time.
     */
    suspend fun refresh() = ReloadWidgetsTask(this, true).run()

    /** An item stands for the request key it was loaded for ("dataUrl@n"). */
    fun itemMatchesKey(item: WidgetItem, key: String): Boolean = (item as? WidgetItemModel)?.sourceKey == key

    /** Items in the order of their request keys; an item matching none comes first. */
    fun keyOrder(keys: List<String>): Comparator<WidgetItem> =
        compareBy { item -> keys.indexOfFirst { itemMatchesKey(item, it) } }

    /**
     * Loads one item of [widget] from its dataUrl, trying up to [maxAttempts] times; an item that
     * can't be loaded comes back without data, so the widget hides it.
     */
    suspend fun loadWidgetItem(
        widget: DashboardWidget,
        item: DashboardWidgetItem,
        key: String,
        maxAttempts: Int,
        forceRefresh: Boolean,
    ): WidgetItem {
        val api = app.api.apiClient
        var attempt = 0
        while (true) {
            try {
                val data: DashboardWidgetData = api.client.get(api.resolveUrl(item.dataUrl)).body()
                // The authenticator's accounts are kept on the device: an item that opens it counts them.
                val accounts = (app.oneTimePassword as AccountRepository).loadAccounts().size
                return toWidgetItem(data, key, accounts)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (++attempt >= maxAttempts) return WidgetItemModel(id = key, hasData = false, sourceKey = key)
            }
        }
    }

    /** A loaded item as the dashboard shows it; its nested widgets become nested items. */
    private fun toWidgetItem(data: DashboardWidgetData, key: String?, accounts: Int): WidgetItemModel = WidgetItemModel(
        id = data.id ?: key.orEmpty(),
        title = data.title,
        subtitle = data.subtitle,
        appearance = data.appearance,
        indicator = data.indicator,
        tapUrl = data.tapUrl,
        downloadUrl = data.downloadUrl,
        tapHandler = data.tapUrl?.let { url -> { openTrailingButton(url) } },
        button = data.button?.buttonText,
        badge = data.badge?.let { ApprovalMappers.toModel(it) },
        counter = if (data.tapUrl == NavigationRoute.authenticatorRoute.route) accounts else data.counter,
        imageLight = data.imageLight,
        imageDark = data.imageDark,
        imageColorLight = data.imageColorLight,
        imageColorDark = data.imageColorDark,
        widgets = data.widgets?.map { toWidgetItem(it, null, accounts) },
        sourceKey = key,
    )

    /** A widget's trailing button (or an item's tap) opens its URL; no URL does nothing. */
    fun openTrailingButton(url: String?) {
        if (url == null) return
        launchOn { runInScope(null) { (it.linkHandler as LinkHandler).openUrl(url) } }
    }

    /** Runs block through the error handler, as the dashboard's actions do. */
    suspend fun inFlight(alert: AlertConfig?, block: suspend (ServiceLocator) -> Any?): Any? =
        runInScope(alert) { block(it) }

    companion object {
        @JvmStatic
        fun widgetKey(viewModel: DashboardViewModel, widget: DashboardWidget): String = viewModel.widgetKey(widget)
    }
}
