/*
 * Builds two parts of the application screen from the view model's nullable complex model: a nav
 * bar titled "Заявка" and a rounded column of secondary buttons. Both read state.value, so they
 * recompose when the model changes. Every click goes back to the view model.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pages.forms.NavBarAction
import app.servicedesk2.ServiceDeskEntityLink
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.screen.NavBarWithActions
import controls.screen.MiddleScreenRoundedColumn
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import servicedesk2.ServiceDeskApplicationComplexModel
import ru.telvolin.app.R

@Composable
fun ApplicationScreenColumnContent(state: State<ServiceDeskApplicationComplexModel?>, viewModel: ServiceDeskApplicationViewModel) {
    NavBarWithActions(
        modifier = Modifier.padding(horizontal = 20.dp),
        title = "Заявка",
        actions = state.value?.shareLink?.let {
            // This list is built only when the model and its shareLink are both non-null. With
            // either one null, the nav bar gets null for actions, so neither the info icon nor the
            // share icon is passed.
            listOf(
                NavBarAction(
                    icon = R.drawable.ic_info_circle_size_24_style_outline,
                    onClick = viewModel::showInfoBottomSheet
                ),
                NavBarAction(
                    icon = R.drawable.ic_share_size_24_style_outline,
                    onClick = viewModel::shareLink,
                )
            )
        }
    )
}

@Composable
fun ApplicationScreenContent(
    modifier: Modifier,
    state: State<ServiceDeskApplicationComplexModel?>,
    viewModel: ServiceDeskApplicationViewModel
) {
    // A null model gives null actions here, the same as a model without actions.
    val actions = state.value?.actions
    // With a null or empty list, nothing is drawn. If the list has entries but none is a
    // ServiceDeskEntityLink, the rounded column is still drawn, with no buttons in it. A link
    // whose linkText is null gets a button with an empty label.
    if (!actions.isNullOrEmpty()) {
        MiddleScreenRoundedColumn(
            modifier = modifier,
            content = {
                // One button a link that the application's actions offer.
                actions.filterIsInstance<ServiceDeskEntityLink>().forEach { action ->
                    MTSButton(action.linkText.orEmpty(), { viewModel.openAction(action) }, buttonStyle = ButtonStyle.SECONDARY)
                }
            }
        )
    }
}
