@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.veltaLix

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormKeyedFilters
import app.sheets.ViewState
import app.ui.ClientHost
import form.FormFilterValue
import form.FormTabGroup
import jalnefen.SmartRequest
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import veltalix.SmartItsmRepository
import veltalix.models.SmartEntityModel
import viewmodels.forms.FormSearchableViewModel

/** The Smart ITSM list (/smart-itsm): the entities of the chosen tab, newest first unless the sort is turned. */
class VeltaLixViewModel : FormSearchableViewModel<SmartEntityModel>() {

    private val header = createState<String?>(null)
    private val oldestFirst = createState(false)

    /** The list's header from the server (how many entities the tab holds). */
    val headerText: StateFlow<String?> = header.asStateFlow()

    /** The sort is highlighted while it differs from the default order. */
    val isFiltersApplied: StateFlow<Boolean> = oldestFirst.asStateFlow()

    val viewState: StateFlow<ViewState> get() = state

    override suspend fun fetchAll(locator: ServiceLocator) {
        val configuration = (locator.veltaLix as SmartItsmRepository).loadConfiguration()
        setGroups(configuration.groups.map { FormTabGroup(it.id, it.label) })
        // The configuration's filters (each filter's id with its label) are the list's chips.
        filtersState.value = FormKeyedFilters("", configuration.filters.filters.map { (id, label) -> FormFilterModel(id, label) }, 0L)
    }

    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        val filters = query.filters + listOfNotNull(FormFilterValue(SORT_FILTER, "asc").takeIf { oldestFirst.value })
        val (title, items) = (locator.veltaLix as SmartItsmRepository).loadEntities(
            SmartRequest(
                offset = query.offset,
                limit = query.limit,
                group = query.group,
                subGroup = query.subgroup,
                searchQuery = query.search.takeIf { it.isNotBlank() },
                filters = filters.takeIf { it.isNotEmpty() },
            )
        )
        header.value = title
        return FormState(items = items)
    }

    /** A tapped entity opens its card. */
    override suspend fun onItemSelected(serviceLocator: ServiceLocator, entity: SmartEntityModel, selected: Boolean) {
        serviceLocator.navigation.navigate(NavigationRoute.veltaLixByIdRoute.withId(entity.id))
    }

    /** Says what the list holds. */
    fun showInfoBottomSheet() {
        launchIo {
            runWithState { locator ->
                (locator.dialog as ClientHost).awaitDialog(
                    title = "Smart ITSM",
                    message = "Заявки, инциденты и изменения, в которых вы участвуете",
                    positiveText = "Понятно",
                )
            }
        }
    }

    /** Turns the order (newest or oldest first) and loads the list anew. */
    fun openSorting() {
        oldestFirst.value = !oldestFirst.value
        launchIo { tryRefresh() }
    }

    private companion object {
        const val SORT_FILTER = "sort"
    }
}
