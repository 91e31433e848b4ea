package pages.usersSearch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.UserRowViewModel
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.forms.UsersSearchableViewModel

/**
 * The user picker: the search field over the users the route's fetchUrl finds, one row each; the
 * screen loads the next page at the list's end, and a tap picks the user.
 */
@Composable
fun UsersSearchScreen(viewModel: UsersSearchableViewModel) {
    val title by viewModel.titleState.collectAsState()
    val placeholder by viewModel.searchPlaceholderState.collectAsState()
    FormSearchableScreen(
        title = title,
        params = FormScreenParameters(searchPlaceholder = placeholder),
        viewModel = viewModel,
        item = { user ->
            MTSUserView(
                user = user as UserRowViewModel,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
                onClick = { viewModel.onItemClick(user) },
            )
        },
    )
}
