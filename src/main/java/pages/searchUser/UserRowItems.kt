package pages.searchUser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.actions.UserRowViewModel
import viewmodels.employees.SearchUserViewModel

/** A search section's row of users (0 the favourites, 1 the birthdays, with their badge); a tap opens the user. */
fun UserRowItems(items: List<*>?, viewModel: SearchUserViewModel, section: Int): LazyListScope.() -> Unit = {
    items(items.orEmpty().filterIsInstance<UserRowViewModel>()) { user ->
        UserItem(user, viewModel)
        if (section == 1) BirthdayBadge(androidx.compose.ui.Modifier, user)
    }
}
