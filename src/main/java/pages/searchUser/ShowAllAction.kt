package pages.searchUser

import analysis.NavigationRoute
import app.compose.ext.implicitServiceLocator
import viewmodels.employees.SearchUserViewModel

/** A search section's "Все": 0 opens the favourites, 3 the birthdays, any other the user's team. */
class ShowAllAction(private val viewModel: SearchUserViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val route = when (kind) {
            0 -> NavigationRoute.favoritesRoute
            3 -> NavigationRoute.birthdaysRoute
            else -> NavigationRoute.userTeamRoute
        }
        viewModel.launchIo { implicitServiceLocator().navigation.navigate(route) }
    }
}
