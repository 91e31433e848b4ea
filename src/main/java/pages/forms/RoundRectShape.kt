/*
 * Fills only the rounded box that CutoutRectShape removes: a box the size of the bounds, shifted
 * down by outerRadius minus innerRadius in dp, with corners of Dimens.boxCornerRadius.
 */
package pages.forms

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import controls.screen.Dimens

class RoundRectShape(val outerRadius: Float, val innerRadius: Float): Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val spaceSize = Dimens.spaceSize
        val boxSpace = with(density) { Dimens.boxCornerRadius.toPx() }
        val bottomOffset = with(density) { Dp(outerRadius - innerRadius).toPx() }
        // The box keeps the full height while moving down, so its lower part, as tall as the
        // offset, lies beyond the bounds, and only its rounded top corners show inside them.
        val boxSize = size
        val boxOffset = Offset(0f, bottomOffset)

        val roundCornerSize = CornerRadius(boxSpace)
        val roundRectPath = Path().apply {
            addRoundRect(RoundRect(Rect(boxOffset, boxSize), roundCornerSize))
        }

        return Outline.Generic(roundRectPath)
    }
}
