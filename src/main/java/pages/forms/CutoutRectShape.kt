/*
 * Produces an outline made of the full bounds with a rounded box punched out of them. The box is
 * the same size as the bounds but shifted down by the difference of the two radii, so what remains
 * is a strip along the top edge plus the slivers beside the box's rounded top corners.
 */
package pages.forms

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import controls.screen.Dimens

class CutoutRectShape(val outerRadius: Float, val innerRadius: Float) :
    Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val spaceSize = Dimens.spaceSize
        val boxSpace = with(density) { Dimens.boxCornerRadius.toPx() }
        // The radii are read as dp. For example, outerRadius 24 and innerRadius 16 give 8 dp,
        // which is 16 px at density 2; if innerRadius is larger, the box moves up instead.
        val bottomOffset = with(density) { Dp(outerRadius - innerRadius).toPx() }
        val outerRect = Rect(Offset.Zero, size)
        val boxSize = size
        val boxOffset = Offset(0f, bottomOffset)

        val cornerRadius = CornerRadius(boxSpace)
        val roundRect = RoundRect(Rect(boxOffset, boxSize), cornerRadius)

        // Even-odd fill cuts the rounded box out of the full bounds.
        val path = Path()
        path.fillType = PathFillType.EvenOdd
        path.addRect(outerRect)
        path.addRoundRect(roundRect)

        return Outline.Generic(path)
    }
}
