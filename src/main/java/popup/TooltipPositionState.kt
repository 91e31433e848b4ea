/*
 * An immutable snapshot of a tooltip's placement, holding the chosen direction, current and
 * original sizes, height limit, offset and fit flags, with UP_RIGHT as the default direction.
 */
package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

data class TooltipPositionState(
    val direction: TooltipDirection = TooltipDirection.UP_RIGHT,
    val size: IntSize = IntSize.Zero,
    val maxHeight: Int = 0,
    val offset: IntOffset = IntOffset.Zero,
    val hasFixedSize: Boolean = false,
    val isFit: Boolean = false,
    val originalSize: IntSize = IntSize.Zero
)
