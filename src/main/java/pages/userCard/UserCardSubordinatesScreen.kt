package pages.userCard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.userCard.UserCardSubordinatesViewModel

/** A user's subordinates: a search over them and their rows; the model's empty states when there are none. */
@Composable
fun userCardSubordinatesScreen(viewModel: UserCardSubordinatesViewModel) {
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "Подчинённые",
        params = FormScreenParameters(hasSearch = true),
        viewModel = viewModel,
        item = { FormListItem(viewModel, ComposableLambda2(0), it) },
    )
}
