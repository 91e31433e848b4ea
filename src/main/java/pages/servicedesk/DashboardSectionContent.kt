/*
 * Renders a secondary, medium-sized button that asks the view model to show its bottom sheet when
 * tapped.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import viewmodels.servicedesk.ServiceDeskViewModel

@Composable
fun ColumnScope.moreButton(viewModel: ServiceDeskViewModel) {
    // The click lambda is remembered per view model, so MTSButton gets the same instance on each
    // recomposition.
    val onActivate = remember(viewModel) { { viewModel.showBottomSheet() } }
    MTSButton(
        text = "Не нашли что искали?",
        onClick = onActivate,
        modifier = Modifier.padding(horizontal = 16.dp),
        buttonStyle = ButtonStyle.SECONDARY,
        buttonSize = ButtonSize.MEDIUM
    )
}
