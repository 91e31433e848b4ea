package viewmodels.servicedesk

import analysis.AlertLevel
import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import app.servicedesk2.ServiceDeskBlueprint
import app.servicedesk2.ServiceDeskCatalogCategory
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class ServiceDeskSectionViewModel(val route: NavigationRoute) :
    BaseViewModel(if (route.route == NavigationRoute.serviceDeskCatalogSectionByIdRoute.route) ScreenStates.failedState else ScreenStates.loadingState) {

    /**
     * Same comparison as the constructor argument, so the initial state agrees with defaultState
     * before categories arrive.
     */
    private val isHomeRoute = route.route == NavigationRoute.serviceDeskCatalogSectionByIdRoute.route
    private var loadFailed = false
    private val loadMutex = Mutex()
    val actionMutex = Mutex()

    // The section's categories (null until loaded), the one picked in the filter chips (null: all)
    // and what shows: the picked categories with the services whose name holds the query.
    private val categories = createState<List<ServiceDeskCatalogCategory>?>(null)
    val categoriesState: StateFlow<List<ServiceDeskCatalogCategory>?> = categories.asStateFlow()
    private val selectedCategory = createState<ServiceDeskCatalogCategory?>(null)
    val selectedCategoryState: StateFlow<ServiceDeskCatalogCategory?> = selectedCategory.asStateFlow()
    private val services = createState(emptyList<ServiceDeskCatalogCategory>())
    val searchQuery = createState("")
    val servicesState: StateFlow<List<ServiceDeskCatalogCategory>> = services.asStateFlow()
    val isRefreshing = createState(false)
    val filters: StateFlow<List<ServiceDeskCatalogCategory>?> = categoriesState
    val selectedFilter: StateFlow<ServiceDeskCatalogCategory?> = selectedCategoryState

    init {
        // Пересчитываем состояние экрана при изменении категорий
        launchIo {
            // StateFlow collectors receive the current value on start, so each one sets the state
            // once at launch.
            categories.collect { mutableState.value = defaultState() }
        }
        // Пересчитываем состояние экрана при изменении поискового запроса
        launchIo {
            searchQuery.collect { filterServices(); mutableState.value = defaultState() }
        }
        launchIo {
            selectedCategory.collect { filterServices() }
        }
        // Пересчитываем состояние экрана при изменении списка сервисов
        launchIo {
            services.collect { mutableState.value = defaultState() }
        }
    }

    /**
     * Обновляет список категорий.
     * Параллельные вызовы игнорируются с помощью mutex.
     */
    suspend fun refreshData() {
        // Если загрузка уже запущена — игнорируем повторный вызов
        if (!loadMutex.tryLock()) return
        try {
            // Cleared before recomputing so a retry leaves the error message while loading.
            loadFailed = false
            mutableState.value = defaultState()
            runWithState(
                alert = AlertConfig().apply {
                    level = AlertLevel.Alert
                    cancelable = false
                },
                block = { locator ->
                    loadSubcategories(locator, route.id)
                }
            ).onFailure {
                // Only a failed result sets the flag; the message shows only while categories are
                // still null.
                loadFailed = true
            }
        } finally {
            // Unlocked in finally so an exception or cancellation cannot make every later refresh
            // return early.
            loadMutex.unlock()
            // Переводим состояние в базовое после обновления
            mutableState.value = defaultState()
        }
    }

    /**
     * Возвращает текущее состояние UI с учётом загрузки категорий, ошибки и поиска.
     */
    override fun defaultState(): ViewState {
        // Если на главном экране разделов и ошибка загрузки — показываем инфо-сообщение
        return when {
            // Must come before the plain null check, otherwise the error message is never reached.
            isHomeRoute && categories.value == null && loadFailed -> InfoItem("Не удалось загрузить категории")
            isHomeRoute && categories.value == null -> ScreenStates.failedState
            // Whitespace-only queries count as blank and fall through to loading.
            searchQuery.value.isNotBlank() && services.value.isEmpty() -> ContentStateHolder.nothingFound
            searchQuery.value.isNotBlank() && services.value.isNotEmpty() -> ContentStateHolder.searchResults
            else -> ScreenStates.loadingState
        }
    }

    /**
     * Загружает сервисы раздела и сохраняет их в список.
     */
    private suspend fun loadSubcategories(serviceLocator: ServiceLocator, sectionId: String) {
        // Replaces the whole list; the services collector then recomputes the screen state. A
        // catalog section holds categories with their blueprints; a section (/service-desk/section)
        // holds groups of services.
        val repository = serviceLocator.serviceDesk as ServiceDeskRepository
        categories.value = if (isHomeRoute) {
            repository.loadServiceDeskForm(sectionId).categories
        } else {
            repository.loadServiceDeskSection(sectionId).groups.map { group ->
                ServiceDeskCatalogCategory(group.id, group.name, "", group.services.map { service ->
                    val fields = service as JsonObject
                    ServiceDeskBlueprint(fields.text("id"), fields.text("name"), fields.text("tapUrl"))
                })
            }
        }
        filterServices()
    }

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content.orEmpty()

    private fun filterServices() {
        val query = searchQuery.value.trim()
        val picked = selectedCategory.value
        services.value = categories.value.orEmpty()
            .filter { picked == null || it.id == picked.id }
            .map { category -> category.copy(blueprints = category.blueprints.filter { it.name.contains(query, ignoreCase = true) }) }
            .filter { query.isEmpty() || it.blueprints.isNotEmpty() }
    }

    /** A chip picks one category; picking it again shows all. */
    fun selectCategory(category: ServiceDeskCatalogCategory?) {
        selectedCategory.value = if (category?.id == selectedCategory.value?.id) null else category
    }

    /** Opens a service's or blueprint's link: a screen of the app when it maps to one. */
    fun handleUrl(url: String) {
        viewModelScope.launch {
            runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(url, null, true) }
        }
    }

    override suspend fun onStart() {
        super.onStart()
        // A call made while a load holds the mutex returns at once.
        if (categories.value == null) refreshData()
    }
}
