/*
 * Returns a view model owned by the activity rather than by the back-stack entry. Index 0 gives
 * HomeViewModel and every other index gives ServicesViewModel, so repeated calls share one
 * instance per type.
 */
package app.tasks2

import activities.MainActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import viewmodels.home.HomeViewModel
import viewmodels.services.ServicesViewModel

class NavViewModelFactory(private val activity: MainActivity, private val index: Int) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry): ViewModel {
        return when (index) {
            0 -> {
                viewModel<HomeViewModel>(activity, extras = activity.defaultViewModelCreationExtras)
            }

            else -> {
                viewModel<ServicesViewModel>(activity, extras = activity.defaultViewModelCreationExtras)
            }
        }
    }
}
