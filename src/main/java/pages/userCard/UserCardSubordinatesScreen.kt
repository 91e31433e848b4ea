package pages.userCard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.MTSSearchField
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.userCard.UserCardSubordinatesViewModel

/** A user's subordinates: a search over them and their rows; the model's empty states when there are none. */
@Composable
fun userCardSubordinatesScreen(viewModel: UserCardSubordinatesViewModel) {
    val query by viewModel.searchQuery.collectAsState()
    val focused by viewModel.isSearchFocused.collectAsState()
    val items by viewModel.itemsState.collectAsState()
    formSearchableScreen(
        title = "Подчинённые",
        parameters = FormScreenParameters(hasSearch = true),
        viewModel = viewModel,
        headerContent = {
            MTSSearchField(
                expanded = focused || query.isNotEmpty(),
                searchValue = query,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                onFocusChange = { viewModel.isSearchFocused.value = it },
                onValueChange = { viewModel.searchQuery.value = it }
            )
        },
    ) {
        MiddleScreenRoundedColumn(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp)) {
            items.forEach { user ->
                MTSUserView(user = user, modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp))
            }
        }
    }
}
