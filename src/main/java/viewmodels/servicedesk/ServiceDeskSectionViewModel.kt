package viewmodels.servicedesk

import analysis.AlertLevel
import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class ServiceDeskSectionViewModel(private val route: NavigationRoute) :
    BaseViewModel(if (route.route == NavigationRoute.serviceDeskCatalogSectionByIdRoute.route) ScreenStates.failed else ScreenStates.loading) {

    /**
     * Same comparison as the constructor argument, so the initial state agrees with defaultState
     * before categories arrive.
     */
    private val isHomeRoute = route.route == NavigationRoute.serviceDeskCatalogSectionByIdRoute.route
    private var loadFailed = false
    private val loadMutex = Mutex()
    val actionMutex = Mutex()

    private val categories = createStateFlow<PageGroupDTO?>(null)
    val categoriesState: StateFlow<PageGroupDTO?> = categories.asStateFlow()
    private val selectedCategory = createStateFlow<PageGroupDTO?>(null)
    val selectedCategoryState: StateFlow<PageGroupDTO?> = selectedCategory.asStateFlow()
    private val services = createStateFlow(emptyList<PageGroupDTO>())
    val searchQuery = createStateFlow("")
    val servicesState: StateFlow<List<PageGroupDTO>> = services.asStateFlow()
    val isRefreshing = createStateFlow(false)

    init {
        // Пересчитываем состояние экрана при изменении категорий
        launchIo {
            // StateFlow collectors receive the current value on start, so each one sets the state
            // once at launch.
            categories.collect { mutableState.value = defaultState() }
        }
        // Пересчитываем состояние экрана при изменении поискового запроса
        launchIo {
            searchQuery.collect { mutableState.value = defaultState() }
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
            executeWithState(
                alertConfig = AlertConfig().apply {
                    level = AlertLevel.Alert
                    cancelable = false
                },
                action = {
                    loadSubcategories(ServiceLocator, "")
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
            isHomeRoute && categories.value == null -> ScreenStates.failed
            // Whitespace-only queries count as blank and fall through to loading.
            searchQuery.value.isNotBlank() && services.value.isEmpty() -> ContentStateHolder.nothingFound
            searchQuery.value.isNotBlank() && services.value.isNotEmpty() -> ContentStateHolder.searchResults
            else -> ScreenStates.loading
        }
    }

    /**
     * Загружает сервисы раздела и сохраняет их в список.
     */
    private suspend fun loadSubcategories(serviceLocator: ServiceLocator, sectionId: String) {
        // Replaces the whole list; the services collector then recomputes the screen state.
        services.value = serviceLocator.serviceDesk.loadServiceDeskGroups(sectionId)
    }

    override suspend fun onStart() {
        super.onStart()
        // A call made while a load holds the mutex returns at once.
        if (isHomeRoute && !ready) refreshData()
    }
}
