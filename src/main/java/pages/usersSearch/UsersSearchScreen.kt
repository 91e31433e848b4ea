package pages.usersSearch

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.forms.UsersSearchableViewModel

/**
 * The user picker: the search field over the users the route's fetchUrl finds, one row each; the
 * screen loads the next page at the list's end; each row is ComposableLambda2's page 0, and a tap picks the user.
 */
@Composable
fun UsersSearchScreen(viewModel: UsersSearchableViewModel) {
    val title by viewModel.titleState.collectAsState()
    val placeholder by viewModel.searchPlaceholderState.collectAsState()
    FormSearchableScreen(
        title = title,
        params = FormScreenParameters(searchPlaceholder = placeholder),
        viewModel = viewModel,
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        item = { FormListItem(viewModel, ComposableLambda2(0), it) },
    )
}
