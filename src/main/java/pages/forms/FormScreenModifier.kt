package pages.forms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * What a searchable list hands each of its rows beside the item: the room above the list and under the bar, and the
 * row's [position] in the list, by which a grouped row rounds its corners.
 */
data class FormScreenModifier(
    val top: Dp = 0.dp,
    val topBarBottomPadding: Dp = 0.dp,
    val position: ItemPosition = ItemPosition.Single,
)
