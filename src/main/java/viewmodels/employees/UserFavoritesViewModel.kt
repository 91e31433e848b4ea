package viewmodels.employees

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import app.ui.ContactRepository
import models.UserMember
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserFavoritesViewModel(route: NavigationRoute) : FormSearchableViewModel<UserMember>(route) {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState {
        if (fetchString() == null)
            return FormState()

        return (serviceLocator.userService as ContactRepository).getFavoriteUsers().map(::UserMember)
            .let { items -> FormState(items = items) }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }
}
