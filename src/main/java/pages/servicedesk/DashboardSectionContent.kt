package pages.servicedesk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import viewmodels.servicedesk.ServiceDeskViewModel

@Composable
fun ColumnScope.moreButton(viewModel: ServiceDeskViewModel) {
    // Remembered per view model so MTSButton receives the same action across recompositions.
    val onActivate = remember(viewModel) { ViewModelAction(viewModel, 0) }
    MTSButton(
        text = "Не нашли что искали?",
        onActivate = onActivate,
        buttonStyle = ButtonStyle.SECONDARY,
        buttonSize = ButtonSize.MEDIUM
    )
}
