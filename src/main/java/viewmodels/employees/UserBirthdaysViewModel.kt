/*
 * Lists birthday groups as the screen's items; with no fetchString value it returns an empty
 * FormState and calls nothing. fetchAll does nothing.
 */
package viewmodels.employees

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import app.ui.ContactRepository
import models.BirthdayComplexModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserBirthdaysViewModel(route: NavigationRoute) :
    FormSearchableViewModel<BirthdayComplexModel>(route) {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState {
        if (fetchString() == null)
            return FormState()

        val repository = serviceLocator.userService as ContactRepository
        // The rows show each member by the user that the memory cache holds under "birthday-users".
        serviceLocator.memoryCache.put("birthday-users", repository.getBirthdayUsers())
        // The users are put in the cache before the groups are fetched, so the cache is filled by
        // the time the group rows are returned.
        return repository.getBirthdayGroups().let { model -> FormState(items = model) }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }
}
