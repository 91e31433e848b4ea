/*
 * Groups a tooltip direction with two area sizes, maximum bounds and a start offset.
 */
package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect

data class PositionItem(val direction: TooltipDirection, val sourceArea: Int, val availableArea: Int, val maxBounds: IntRect, val startPoint: IntOffset)
