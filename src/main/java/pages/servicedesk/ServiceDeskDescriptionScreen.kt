/*
 * Builds the description screen from a scaffold with a titled navigation bar and a content block
 * that shows the view model's description or its load error. Both view model streams are collected
 * into Compose State here and handed down unread, so only the content block observes their
 * changes.
 */
package pages.servicedesk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel

@Composable
fun ServiceDeskDescriptionScreen(viewModel: ServiceDeskDescriptionViewModel) {
    val descriptionState = viewModel.descriptionState.collectAsState()
    val error = viewModel.errorState.collectAsState()
    // A new ScreenScaffoldContent is created on each run of the content lambda and called at once
    // with zero paddings, so only Dimens.screenTopSpacing and the navigation bar inset frame the
    // text.
    ScreenScaffold(
        viewModel = viewModel,
        topBar = { Column { TopSpacer(); NavBarWithContent(title = "Описание", modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding)) } },
        content = { ScreenScaffoldContent(
            errorState = error, descriptionState = descriptionState, screenIndex = 0)(0.dp, 0.dp) },
    )
}
