/*
 * Fills the user search view model. Kind 0 puts the favorite users into userSelection; any other
 * kind puts the birthday users into _birthdayUsers, read through MemoryCacheService under the app
 * and a fixed key.
 */
package app.ui.actions

import app.ui.MemoryCacheService
import unnamed.ServiceLocator
import viewmodels.employees.SearchUserViewModel

class UserSearchLoader(private val viewModel: SearchUserViewModel, private val kind: Int) {
    suspend operator fun invoke(scope: ServiceLocator) {
        when (kind) {
            0 -> {
                viewModel.userSelection.value = scope.getUserService().getFavoriteUsers()
            }
            else -> {
                // Birthday users are cached in memory under a fixed key
                viewModel._birthdayUsers.value =
                    scope.getUserService().let { userService ->
                        MemoryCacheService.getWithDefaults(userService.container.getApp(), "birthday-users") {
                            // The !! throws NullPointerException if the service returns null, so
                            // in that case _birthdayUsers is left unchanged.
                            userService.getBirthdayUsers()!!
                        }
                    }
            }
        }
    }
}
