package viewmodels.observability

import app.navigation.types.AlertConfig
import ej.u_2
import app.forms.ListQuery
import forms.ProductsSearch
import kotlinx.coroutines.flow.asStateFlow
import analysis.AlertLevel
import analysis.NavigationRoute
import observability.ObservabilityProductModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObservabilityProductViewModel(val route: NavigationRoute) : FormSearchableViewModel<ObservabilityProductModel>() {

    private val _detail = createState<Any?>(null)
    val detail = _detail.asStateFlow()

    /**
     * Keeps keys in insertion order.
     */
    val cache = LinkedHashMap<String, Any?>()

    /**
     * The page argument is ignored: every call fetches the summary for route.routeId and sets
     * detail from it before returning.
     */
    override suspend fun fetchPage(services: ServiceLocator, page: ListQuery): ProductsSearch {
        return services.observability.getSummary(route.routeId).also {
            _detail.value = u_2.U0(it.path)
        }
    }

    override suspend fun fetchAll(services: ServiceLocator) {
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    suspend fun getCachedItem(key: String): Any? {
        runWithLoaderAwait(onError = AlertConfig().apply { level = AlertLevel.Toast }) {
            cache[key]
        }
        return cache[key]
    }
}
