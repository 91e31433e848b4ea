/*
 * Loads one team by the id from fetchString and returns its members as the page's items, while
 * also publishing them as list rows and as team details with the team's name.
 */
package viewmodels.employees

import app.forms.FormState
import app.forms.ListQuery
import analysis.NavigationRoute
import app.ui.ContactRepository
import app.ui.actions.UserRowViewModel
import mapping.toRowModel
import kotlinx.coroutines.flow.asStateFlow
import models.UserMember
import models.UserTeamModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserTeamViewModel :
    FormSearchableViewModel<UserMember>() {

    private val teamDetails = createState<UserTeamModel?>(null)
    val teamDetailsState = teamDetails.asStateFlow()
    // The team's members as list rows (names, jobs, avatars), in the team's order.
    private val teamRows = createState<List<UserRowViewModel>>(emptyList())
    val teamState = teamRows.asStateFlow()

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState {
        // No id means an empty page and no request.
        val teamId = fetchString() ?: return FormState()
        val team = (serviceLocator.userService as ContactRepository).getTeamUser(teamId)
        val items = team?.members?.map(::UserMember).orEmpty()
        teamRows.value = team?.members.orEmpty().map { it.toRowModel() }

        // A team that cannot be found leaves teamDetails null, so the page returned below is
        // empty.
        teamDetails.value = team?.let { model -> UserTeamModel(model.name, items) }

        return FormState(items = teamDetails.value?.members.orEmpty())
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }

    // The bar's palm: the team's absences.
    fun onTopBarActionClick() {
        // Navigation runs inside runWithState, which supplies the locator.
        launchIo { runWithState { it.navigation.navigate(NavigationRoute.userTeamAbsenceRoute) } }
    }
}
