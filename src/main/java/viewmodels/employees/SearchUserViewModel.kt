/*
 * Searches contacts page by page and, beside the results, keeps three side lists (team members,
 * today's birthdays, favourites) in nullable states that the screen reads on its own. fetchPage
 * returns only the repository's search result; on the Appear, Return and Invalidate actions it
 * also starts the side loads with launchIo and does not wait for them. Tapping any row, in the
 * results or in a side list, goes through onItemSelected to that user's route.
 */
package viewmodels.employees

import analysis.NavigationRoute
import app.data.response.FilterAction
import app.forms.FormState
import app.forms.ListQuery
import app.sheets.InfoItem
import app.sheets.ViewState
import app.ui.ContactRepository
import app.ui.actions.UserRowViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import mapping.toRowModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class SearchUserViewModel(route: NavigationRoute) : FormSearchableViewModel<UserRowViewModel>(
    route
) {

    // The favourites, the user's team and today's birthdays: null until loaded.
    val userSelection = createState<List<UserRowViewModel>?>(null)
    private val teamSelection = createState<List<UserRowViewModel>?>(null)
    private val groupSelection = createState<List<UserRowViewModel>?>(null)
    val userSelectionState = userSelection.asStateFlow()
    val teamSelectionState = teamSelection.asStateFlow()
    val groupSelectionState = groupSelection.asStateFlow()


    override fun resolveUiState(filterAction: FilterAction): ViewState {
        // On Return, with no further page, an empty query, at least one side list loaded and an
        // InfoItem already on screen, the current state is kept as it is instead of being rebuilt
        // by the base class.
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

    /**
     * The cast throws ClassCastException if userService is not a ContactRepository.
     */
    private fun contacts(): ContactRepository = serviceLocator.userService as ContactRepository

    // The team of the signed-in user, as rows.
    private val loadTeams: suspend () -> Unit = {
        teamSelection.value = fetchString()?.let { login ->
            contacts().getTeamUser(login)?.members.orEmpty().map { it.toRowModel() }
        }.orEmpty()
    }

    // Today's birthdays.
    private val loadGroups: suspend () -> Unit = {
        groupSelection.value = contacts().getBirthdayUsers()
    }

    // The favourites that the signed-in user keeps.
    private val loadUserById: suspend (String) -> Unit = {
        val logins = contacts().getFavoriteUsers()
        userSelection.value = if (logins.isEmpty()) emptyList()
        else serviceLocator.api.apiClient.getUsers(logins).map { it.toRowModel() }
    }

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState {
        val needToLoad = when (req.filterType) {
            FilterAction.Appear, FilterAction.Return, FilterAction.Invalidate -> true
            else -> false
        }

        // Team and birthdays are loaded even when fetchString returns null (the team then becomes
        // an empty list); favourites load only when it is not null, and an empty favourites list
        // skips the getUsers call.
        if (needToLoad) {
            launchIo { loadTeams.invoke() }
            launchIo { loadGroups.invoke() }

            fetchString()?.let {
                launchIo { loadUserById.invoke(it) }
            }
        }

        return (serviceLocator.userService as ContactRepository).searchContacts(req)
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // Teams and groups are loaded in fetchPage
    }

    override fun getRecentSearchSource() = ListSerializer(UserRowViewModel.serializer())

    override suspend fun onItemSelected(
        serviceLocator: ServiceLocator,
        entity: UserRowViewModel,
        selected: Boolean
    ) {
        val route = NavigationRoute.userByIdRoute.withId(entity.login)
        serviceLocator.navigation.navigate(route)
    }

    // A row tapped in one of the screen's lists.
    fun onUserClick(item: UserRowViewModel) {
        // The selected flag passed on is whether a search query is typed; onItemSelected ignores
        // it.
        launchIo { onItemSelected(serviceLocator, item, searchQuery.value.isNotEmpty()) }
    }

    /**
     * Unlike fetchPage, this leaves the favourites unloaded.
     */
    fun loadInitialData() {
        launchIo { loadTeams.invoke() }
        launchIo { loadGroups.invoke() }
    }

    fun onAddEmployeeClick() {
        launchIo { serviceLocator.navigation.navigate(NavigationRoute.usersSearchRoute) }
    }
}
