package pages.usersSearch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.MTSSearchField
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.forms.UsersSearchableViewModel

/**
 * The user picker: the search field over the users the route's fetchUrl finds, one row each; the
 * next page loads when the list's end shows, and a tap picks the user.
 */
@Composable
fun UsersSearchScreen(viewModel: UsersSearchableViewModel) {
    val title by viewModel.titleState.collectAsState()
    val placeholder by viewModel.searchPlaceholderState.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val users by viewModel.itemsState.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()
    formSearchableScreen(
        title = title,
        parameters = FormScreenParameters(searchPlaceholder = placeholder),
        viewModel = viewModel,
        headerContent = {
            MTSSearchField(
                expanded = true,
                searchValue = query,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                placeholder = placeholder,
                onFocusChange = {},
                onValueChange = { viewModel.searchQuery.value = it },
            )
        },
    ) {
        LazyColumn {
            items(users, key = { it.id }) { user ->
                MTSUserView(
                    user = user,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
                    onClick = { viewModel.onItemClick(user) },
                )
            }
            if (hasMore && users.isNotEmpty()) item { LaunchedEffect(users.size) { viewModel.loadNextPage() } }
        }
    }
}
