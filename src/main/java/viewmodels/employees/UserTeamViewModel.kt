package viewmodels.employees

import app.forms.FormState
import app.forms.ListQuery
import kotlinx.coroutines.flow.asStateFlow
import models.UserMember
import models.UserTeamModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserTeamViewModel :
    FormSearchableViewModel<UserMember>() {

    private val teamDetails = createState<UserTeamModel?>(null)
    val teamDetailsState = teamDetails.asStateFlow()

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState<UserMember> {
        val teamId = fetchString() ?: return FormState()
        val team = serviceLocator.getUserService().getTeamUser(teamId)
        val items = team?.members?.map(::UserMember).orEmpty()

        teamDetails.value = team?.let { model -> UserTeamModel(model.name, items) }

        return FormState(items = teamDetails.value?.members.orEmpty())
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }
}
