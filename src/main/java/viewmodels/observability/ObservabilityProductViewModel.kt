/*
 * Backs one product's observability screen. fetchPage loads the summary for route.id and keeps its
 * first item as detail, and summary() and share() read detail and do nothing while it is null. A
 * chart section loads its service's scenarios and hands the result to callbacks. openScenario
 * opens an indicator sheet that carries the route, service and scenario ids, and getDetail follows
 * a chart's details action. getCachedItem reads from the cache map.
 */
package viewmodels.observability

import app.navigation.types.AlertConfig
import app.forms.ListQuery
import forms.ProductsSearch
import kotlinx.coroutines.flow.asStateFlow
import analysis.AlertLevel
import analysis.NavigationRoute
import observability.ObservabilityProductDetailsModel
import observability.ObservabilityProductModel
import observability.ObservabilityScenarioIndicatorModel
import observability.ObservabilityScenarioModel
import observability.toDetailsModel
import observability2.ObservabilityProductChartResponse
import app.data.response.ObservabilityIndicator
import app.data.response.ObservabilityProductSummary
import app.ui.ClientHost
import app.ui.DeviceActionsManager
import app.ui.LinkHandler
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObservabilityProductViewModel(val route: NavigationRoute) : FormSearchableViewModel<ObservabilityProductModel>() {

    private val _detail = createState<ObservabilityProductModel?>(null)
    val detail = _detail.asStateFlow()

    val cache = LinkedHashMap<String, Any?>()

    override suspend fun fetchPage(services: ServiceLocator, page: ListQuery): ProductsSearch {
        return services.observability.getSummary(route.id).also {
            // An empty page leaves detail null, so summary() and share() do nothing until a page
            // with items arrives.
            _detail.value = it.items.firstOrNull() as ObservabilityProductModel?
        }
    }

    /**
     * This is left empty because loading happens in fetchPage.
     */
    override suspend fun fetchAll(services: ServiceLocator) {
    }

    suspend fun getCachedItem(key: String): Any? {
        runWithState(alert = AlertConfig().apply { level = AlertLevel.Toast }) {
            cache[key]
        }
        // The value is read again after the runWithState block, so a key that is absent from the
        // map returns null.
        return cache[key]
    }

    /** The product's summary sheet, under the product's summary in words. */
    fun summary() {
        // No sheet opens before fetchPage has set detail, and a null title becomes an empty
        // heading.
        val product = detail.value ?: return
        (serviceLocator.dialog as ClientHost).showSheet(product.title.orEmpty(), product.summary, ObservabilityProductSummary(product.id), null)
    }

    /** The product's share link goes to the share sheet. */
    fun share() {
        // Nothing is shared without a loaded product that has a share link.
        val link = detail.value?.shareLink ?: return
        (serviceLocator.essentials as DeviceActionsManager).shareText(link)
    }

    /** The service behind the chart (its id) with its scenarios and their indicators. */
    suspend fun getAvailabilitySection(
        response: ObservabilityProductChartResponse,
        onSuccess: (ObservabilityProductDetailsModel) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        try {
            // The product id comes from the route and the service id from the chart response.
            onSuccess((serviceLocator.metrics.getProductService(route.id, response.id)).toDetailsModel())
        } catch (e: Throwable) {
            // Any Throwable, including one from toDetailsModel, goes to onError instead of
            // propagating to the caller.
            onError(e)
        }
    }

    /** An indicator of a scenario: its sheet, with its values over time. */
    fun openScenario(
        indicator: ObservabilityScenarioIndicatorModel,
        details: ObservabilityProductDetailsModel,
        scenario: ObservabilityScenarioModel,
    ) {
        (serviceLocator.dialog as ClientHost).showSheet(
            indicator.label.orEmpty(),
            scenario.title,
            ObservabilityIndicator(indicator.id, route.id, details.service.id, scenario.id),
            null,
        )
    }

    /** The chart's details button follows its action. */
    fun getDetail(chart: ObservabilityProductChartResponse) {
        // A chart without a details action does nothing and launches no work.
        val action = chart.detailsButtonAction ?: return
        launchIo { runWithState { (it.linkHandler as LinkHandler).handleLink(action, null, true) } }
    }
}
