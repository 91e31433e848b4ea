/*
 * Builds a BoxScope content lambda for the search-user form that ignores its first argument. It
 * passes the two Dp heights to BaseContent1 as plain dp floats via .value, not pixels.
 */
package pages.searchUser

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import viewmodels.employees.SearchUserViewModel

fun SearchUserFormContent(viewModel: SearchUserViewModel): @Composable BoxScope.(Any, Dp, Dp) -> Unit =
    { _, backgroundHeight, beforeImageHeight ->
        BaseContent1(
            scope = this,
            viewModel = viewModel,
            backgroundHeight = backgroundHeight.value,
            beforeImageHeight = beforeImageHeight.value,
        )
    }
