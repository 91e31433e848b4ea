/*
 * Navigates only when the requested path differs from the one rebuilt from the back stack,
 * recording history first. It also passes shifted list positions on to regroup favorites, and
 * decides whether form data is present.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.material3.carousel.p_2
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import labels.RouteLabels
import app.navigation.types.NavRequestContext
import analysis.NavigationRoute
import app.sheets.FailedState
import app.sheets.ViewState
import unnamed.ServiceLocator
import viewmodels.employees.UserFavoritesViewModel

class NavigateLambda {

    suspend fun navigateToRoute(
        serviceLocator: ServiceLocator,
        navigationRoute: NavigationRoute,
        navController: NavHostController
    ) {
        val newPath = navigationRoute.toPath(true)
        val currentEntry = navController.currentBackStackEntry
        val routePattern = currentEntry?.destination?.route
        var currentPath: String? = null
        // The current path is rebuilt by putting the ID argument into the pattern, e.g.
        // "detail/{ID}" with ID "42" gives "detail/42"; a missing ID becomes an empty string, and
        // with no entry the path stays null.
        if (currentEntry != null && routePattern != null) {
            val arguments = currentEntry.arguments
            val idValue = if (arguments != null) arguments.getString("ID") else null
            currentPath = routePattern.replace("{ID}", idValue ?: "")
        }
        // Only navigate when the requested route differs from the one already shown.
        if (newPath != currentPath) {
            // History is recorded before navigating, under the label looked up for this route.
            RouteHistory.record(
                serviceLocator.getRepository(),
                RouteLabels.labelFor(navigationRoute),
                navigationRoute
            )
            navController.navigate(newPath, navOptions(NavRequestContext(navigationRoute, 6)))
        }
    }

    fun scrollToItem(
        userFavoritesViewModel: UserFavoritesViewModel,
        layoutInfo: LazyListItemInfo,
        targetItem: LazyListItemInfo
    ) {
        // Both list indices are shifted down by one before they are handed on.
        val targetIndex = layoutInfo.index - 1
        val currentIndex = targetItem.index - 1
        userFavoritesViewModel.updateGroups(
            p_2(currentIndex, targetIndex, 2, userFavoritesViewModel)
        )
    }

    fun hasFormData(
        optionsA: Set<*>,
        optionsB: List<*>,
        viewState: ViewState
    ): Boolean {
        // False when either collection is empty or the state is a FailedState.
        return optionsA.isNotEmpty() && optionsB.isNotEmpty() && (viewState !is FailedState)
    }
}
