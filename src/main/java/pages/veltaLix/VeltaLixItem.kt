package pages.veltaLix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import controls.mts.MTSButton
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import veltalix.models.SmartEntityComplexModel
import veltalix.models.SmartEntityModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixViewModel

/** An entity of the Smart ITSM list: its header, title and badges; a tap opens its card. */
@Composable
fun VeltaLixItem(item: SmartEntityModel, viewModel: VeltaLixViewModel) {
    MiddleScreenRoundedColumn(
        modifier = Modifier.fillMaxWidth().clickable { viewModel.onItemClick(item) }.padding(Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        if (item.header.isNotEmpty()) Text(text = item.header)
        Text(text = item.title)
        if (item.badges.isNotEmpty()) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)) {
                item.badges.forEach { Text(text = it.label) }
            }
        }
    }
    VerticalSpacer(Dimens.smallSpacing)
}

/** The Smart ITSM list with no entities in its tab. */
@Composable
fun EmptyScreen(viewModel: VeltaLixViewModel) {
    controls.EmptyScreen(title = "Ничего не найдено")
}

/** The card's bottom bar: a button for each action the entity offers. */
@Composable
fun EntityActions(model: VeltaLixEntityViewModel, entity: SmartEntityComplexModel?) {
    val actions = entity?.actions.orEmpty()
    if (actions.isNotEmpty()) {
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        ) {
            actions.forEach { action -> MTSButton(text = action.label, onClick = { model.takeAction(action) }) }
        }
    }
}

/** The [shimmer] while [state] is null, then the [content] drawn on it (the card's sections). */
@Composable
fun <T> NullBasedShimmeringScreenState(state: T?, shimmer: @Composable () -> Unit, content: @Composable (T) -> Unit) {
    if (state == null) shimmer() else content(state)
}
