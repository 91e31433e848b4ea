package viewmodels.employees

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.ListQuery
import models.BirthdayComplexModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class UserBirthdaysViewModel(route: NavigationRoute) :
    FormSearchableViewModel<BirthdayComplexModel>(route, hasSearch = false) {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        req: ListQuery,
    ): FormState<BirthdayComplexModel> {
        if (fetchString() == null)
            return FormState()

        return serviceLocator.getUserService().getContacts().let { model -> FormState(items = model) }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // do nothing
    }
}
