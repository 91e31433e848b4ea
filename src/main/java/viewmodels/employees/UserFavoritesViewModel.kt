package viewmodels.employees

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import models.UserMember
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserFavoritesViewModel(route: NavigationRoute) : FormSearchableViewModel<UserMember>(route, hasSearch = false) {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState<UserMember> {
        if (fetchString() == null)
            return FormState()

        return serviceLocator.getUserService().getFavoriteUsers().map(::UserMember)
            .let { items -> FormState(items = items) }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }
}
