package pages.searchUser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import viewmodels.employees.SearchUserViewModel

// Item content for the favorites section (kind 0) and the birthdays section
internal fun SearchUserItemContent(
    kind: Int,
    viewModel: SearchUserViewModel
): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        0 -> { AddEmployeeButton(viewModel) }
        else -> { AddEmployeeButton(viewModel) }
    }
}
