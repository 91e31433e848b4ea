/*
 * Renders a location card: a scaffold whose title and body follow the view model's flows, showing
 * placeholder columns until detail arrives and then the equipment layout. Equipment sits on a grid
 * described by the rowHeights and columnWidths of an AvailabilityLambda. Labels, dividers and
 * cells all derive their positions from those same two lists, so they line up only while they
 * share one instance. CardHeading keeps the selected group tab in a MutableState owned by its
 * caller. When units are placed Below, row labels and cell text are flipped vertically with
 * scale(1, -1).
 */
package pages.ims

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import definitions.api.ims.ArrowPlacement
import controls.mts.MTSSegmentedControl
import controls.mts.SegmentedControlTab
import controls.mts.sumOfDp
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import app.ims.models.ImsLocationEquipmentGroupModel
import app.ims.models.ImsLocationEquipmentModel
import app.ims.models.ImsLocationEquipmentResponseModel
import modifiers.withSize
import viewmodels.ims.ImsLocationCardViewModel

/**
 * Thickness of every grid divider; EquipmentCell shrinks each cell by this amount and shifts it by
 * the same amount so the cell fits between dividers.
 */
val DividerWidth = 1.dp
/**
 * Fixed width of the row-number column drawn by UnitLabels.
 */
val CellWidth = 26.dp
val CellSize = 42.dp
val BaseSize = 32.dp
val DoubleBaseSize = BaseSize * 2
val CellPadding = Dimens.smallPadding
val CornerRadius = 12.dp

@Composable
fun ImsLocationCardScreen(viewModel: ImsLocationCardViewModel) {
    val titleState = viewModel.titleMutableState.collectAsState()
    // detail only chooses between placeholders and content; equipment is collected separately
    // inside the else branch, so it is subscribed only once detail is non-null.
    val viewState = viewModel.detail.collectAsState()

    ScreenScaffold(
        theme = viewModel,
        backButtonEnabled = true,
        content = { Text(text = titleState.value ?: "") },
        content2 = {
            if (viewState.value == null) {
                // Both placeholders are empty rounded columns with identical padding, shown while
                // detail is null.
                TopShimmer()
                EquipmentShimmer()
            } else {
                // If equipment is still null, nothing is drawn here even though detail has
                // arrived.
                viewModel.equipment.collectAsState().value?.let { LocationEquipment(it, viewModel) }
            }
        }
    )
}

@Composable
fun TopShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.horizontalPadding,
                top = 16.dp,
                end = Dimens.horizontalPadding,
                bottom = 10.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {}
}

@Composable
fun EquipmentShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.horizontalPadding,
                top = 16.dp,
                end = Dimens.horizontalPadding,
                bottom = 10.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {}
}

@Composable
fun CardHeading(response: ImsLocationEquipmentResponseModel, count: MutableState<Int>) {
    val textStyle = LocalTypography.current.p4.textStyle
    val colors = LocalThemeColors.current
    
    Text(
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.verticalPadding),
        text = "ЮНИТЫ",
        color = colors.getColor3(),
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = textStyle
    )
    
    // One tab per group. The counter is null for groups whose children are null or empty, so those
    // tabs show no count. A null group list gives no tabs.
    val tabs = response.equipment?.map { group ->
        SegmentedControlTab(
            label = group.title ?: "",
            counter = group.children?.size?.takeIf { it > 0 }
        )
    } ?: emptyList()
    
    // The control reads the selection from the caller's count state and writes the tapped index
    // back, so the caller recomposes with the new group.
    MTSSegmentedControl(
        tabs = tabs,
        selectedIndex = count.value,
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.smallPadding),
        onTabSelect = { index -> count.value = index }
    )
}

@Composable
fun UnitLabels(cellsContext: AvailabilityLambda, direction: ArrowPlacement) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One label per row, each as tall as its row and numbered from 1, so index 0 shows "1".
        cellsContext.rowHeights.forEachIndexed { index, height ->
            val modifier = Modifier.width(CellWidth).height(height)
            // Labels are mirrored vertically when units are placed from below
            val finalModifier = if (direction == ArrowPlacement.Below) {
                modifier.scale(1.0f, -1.0f)
            } else {
                modifier
            }
            
            Box(
                contentAlignment = Alignment.Center,
                modifier = finalModifier
            ) {
                Text(
                    text = (index + 1).toString(),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = LocalThemeColors.current.getColor2(),
                    style = LocalTypography.current.h4.textStyle
                )
            }
        }
    }
}

@Composable
fun HorizontalCellDividers(cellsContext: AvailabilityLambda) {
    var cumulativeHeight = 0.dp
    
    // Each divider is offset by the running sum of row heights, putting it at the bottom edge of
    // its row. For rows of 40dp and 50dp the offsets are 40dp and 90dp; no divider is drawn at 0.
    for (height in cellsContext.rowHeights + listOf(0.dp)) {
        val offsetY = cumulativeHeight + height
        val modifier = Modifier
            .fillMaxWidth()
            .offset(0.dp, offsetY)
        
        val color = LocalThemeColors.current.getColor21()
        HorizontalDivider(modifier = modifier, thickness = DividerWidth, color = color)
        cumulativeHeight = offsetY
    }
}

@Composable
fun VerticalCellDividers(cellsContext: AvailabilityLambda) {
    var cumulativeWidth = 0.dp
    
    // Same running sum across columns: widths 30, 30 and 30 put dividers at 30, 60 and 90, each at
    // a column's right edge.
    for (width in cellsContext.columnWidths) {
        val offsetX = cumulativeWidth + width
        val modifier = Modifier
            .fillMaxHeight()
            .offset(offsetX, 0.dp)
        
        val color = LocalThemeColors.current.getColor21()
        VerticalDivider(modifier = modifier, thickness = DividerWidth, color = color)
        cumulativeWidth = offsetX
    }
}

@Composable
fun UnitEquipment(
    response: ImsLocationEquipmentResponseModel,
    viewModel: ImsLocationCardViewModel,
    cellsContext: AvailabilityLambda,
    group: ImsLocationEquipmentGroupModel?
) {
    // A null group or a null equipment list renders no cells.
    group?.equipment?.forEach { equipment ->
        EquipmentCell(equipment, response, viewModel, cellsContext)
    }
}

@Composable
fun EquipmentCell(
    equipment: ImsLocationEquipmentModel,
    response: ImsLocationEquipmentResponseModel,
    viewModel: ImsLocationCardViewModel,
    cellsContext: AvailabilityLambda
) {
    val columnWidths = cellsContext.columnWidths
    val horizontalIndex = equipment.unitHorizontal
    // unitVertical is treated as 1-based, while unitHorizontal is used directly as a 0-based
    // index.
    val verticalIndex = equipment.unitVertical - 1
    val rowHeights = cellsContext.rowHeights

    // Cell size and position in the grid, from the column widths and row heights it covers
    val width = sumOfDp(columnWidths.drop(horizontalIndex).take(equipment.unitWidth))
    // Example: columnWidths 30, 40, 50 with unitHorizontal 1 and unitWidth 2 give width 90 and
    // startX 30. rowHeights 20, 25, 30 with unitVertical 2 and unitHeight 1 give verticalIndex 1,
    // height 25 and startY 20.
    val height = sumOfDp(rowHeights.drop(verticalIndex).take(equipment.unitHeight))
    val startX = sumOfDp(columnWidths.take(horizontalIndex))
    val startY = sumOfDp(rowHeights.take(verticalIndex))
    
    // Modifier order matters here. The border colour fills the outer area, the padding insets it,
    // and the clip rounds only the inner background. Because clickable follows the clip, only the
    // rounded inner area reacts to taps. Moving clip after the inner background would leave square
    // corners.
    val modifier = Modifier
        .withSize(CellSize)
        .width(width - DividerWidth)
        .height(height - DividerWidth)
        .offset(startX + DividerWidth, startY + DividerWidth)
        .background(Dimens.cellBorderColor())
        .padding(CellPadding)
        .clip(RoundedCornerShape(CornerRadius))
        .background(LocalThemeColors.current.getColor18())
        .clickable {
            // Selection is handed to the view model; this cell keeps no state of its own.
            viewModel.selectEquipment(equipment)
        }
        .padding(horizontal = Dimens.itemSpacing)
    
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
    ) {
        FlowRow(
            modifier = if (response.unitsDirection == ArrowPlacement.Below) {
                Modifier.scale(1.0f, -1.0f)
            } else {
                Modifier
            },
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.smallPadding)
        ) {
            Text(text = equipment.title ?: "")
        }
    }
}
