package pages.ims

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import app.ims.models.ImsLocationEquipmentGroupModel
import app.ims.models.ImsLocationEquipmentResponseModel
import controls.mts.sumOfDp
import controls.screen.Dimens
import definitions.api.ims.ArrowPlacement
import viewmodels.ims.ImsLocationCardViewModel

/**
 * A location's equipment on its card: a tab per rack (CardHeading), then the chosen rack's units as a grid, a row a
 * unit (numbered by UnitLabels, counted from below when the units run upwards) and its equipment in the units it
 * takes; a tap on one opens its sheet.
 */
@Composable
fun LocationEquipment(response: ImsLocationEquipmentResponseModel, viewModel: ImsLocationCardViewModel) {
    val tab = remember { mutableStateOf(0) }
    CardHeading(response, tab)
    val rack = response.equipment?.getOrNull(tab.value) ?: return
    val group = ImsLocationEquipmentGroupModel(rack.id, rack.title, rack.children?.size, rack.children)
    val cells = AvailabilityLambda(
        rowHeights = List(response.unitsVerticalCount.coerceAtLeast(rack.unitHeight)) { CellSize },
        columnWidths = List(response.unitsHorizontalCount.coerceAtLeast(1)) { CellSize * 6 },
    )
    val flip = if (response.unitsDirection == ArrowPlacement.Below) Modifier.scale(1f, -1f) else Modifier
    Row(flip.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding).height(sumOfDp(cells.rowHeights) + DividerWidth)) {
        UnitLabels(cells, response.unitsDirection)
        Box(Modifier.fillMaxWidth()) {
            HorizontalCellDividers(cells)
            VerticalCellDividers(cells)
            UnitEquipment(response, viewModel, cells, group)
        }
    }
}
