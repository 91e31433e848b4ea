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

    /** Moves the favourite at [from] to [to] in the shown list (a row dragged over another); other indices are ignored. */
    fun moveItem(from: Int, to: Int) = updateGroups { groups ->
        val key = getCurrentGroupKey()
        val list = groups[key] ?: return@updateGroups groups
        if (from !in list.indices || to !in list.indices) return@updateGroups groups
        groups + (key to list.toMutableList().apply { add(to, removeAt(from)) })
    }

    /** Keeps the shown order as the favourites' order (the drag has ended). */
    fun saveOrder() {
        launchIo { (serviceLocator.userService as ContactRepository).setFavoriteUsers(getCurrentItems().map { it.id }) }
    }
}
