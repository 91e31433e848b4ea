package viewmodels.employees

import analysis.NavigationRoute
import androidx.datastore.preferences.protobuf.l1_2
import app.data.response.FilterAction
import app.forms.FormFilterJob
import app.forms.FormState
import app.forms.ListQuery
import app.sheets.InfoItem
import app.sheets.ViewState
import app.ui.actions.UserRowViewModel
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class SearchUserViewModel(route: NavigationRoute) : FormSearchableViewModel<UserRowViewModel>(
    route,
    isSimpleList = true
) {

    private val userSelection = createState<Any?>(null)
    private val teamSelection = createState<Any?>(null)
    private val groupSelection = createState<Any?>(null)
    val userSelectionState = userSelection.asStateFlow()
    val teamSelectionState = teamSelection.asStateFlow()
    val groupSelectionState = groupSelection.asStateFlow()


    override fun resolveUiState(filterAction: FilterAction): ViewState {
        if (filterAction == FilterAction.Return &&
            !hasMoreFlow.value &&
            !searchQuery.value.isNotEmpty() &&
            (teamSelectionState.value != null || userSelectionState.value != null || groupSelectionState.value != null) &&
            state.value is InfoItem
        ) {
            return state.value
        }

        return super.resolveUiState(filterAction)
    }

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState<UserRowViewModel> {
        val needToLoad = when (req.filterType) {
            FilterAction.Appear, FilterAction.Return, FilterAction.Invalidate -> true
            else -> false
        }

        if (needToLoad) {
            launchIo { loadTeams.invoke() }
            launchIo { loadGroups.invoke() }

            fetchString()?.let {
                launchIo { loadUserById.invoke(it) }
            }
        }

        return serviceLocator.getUserService().searchContacts(req)
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // Teams and groups are loaded in fetchPage
    }

    override fun getRecentSearchSource() = l1_2.d(UserRowViewModel.serializer())

    override fun onItemSelected(
        serviceLocator: ServiceLocator,
        item: UserRowViewModel,
        inSearching: Boolean,
        filter: FormFilterJob
    ) {
        val route = NavigationRoute.userByIdRoute.withId(item.login)
        serviceLocator.getNavigation().navigate(route)
    }
}
