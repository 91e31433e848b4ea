package pages.userCard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.MTSSearchField
import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormItemsColumn
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.userCard.UserCardSubordinatesViewModel

/** A user's subordinates: a search over them and their rows; the model's empty states when there are none. */
@Composable
fun userCardSubordinatesScreen(viewModel: UserCardSubordinatesViewModel) {
    val query by viewModel.searchQuery.collectAsState()
    val focused by viewModel.isSearchFocused.collectAsState()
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
        FormItemsColumn(viewModel, ComposableLambda2(0), PaddingValues(horizontal = Dimens.horizontalPadding, vertical = 10.dp))
    }
}
