/*
 * A Shape whose outline is a rounded rectangle the size of the layout, moved down by topInset. Its
 * top corners use topRadius and its bottom corners use bottomRadius. All three values are in dp
 * and become pixels only when the outline is built.
 */
package pages.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class HeaderCornerShape(
    val topInset: Float,
    val topRadius: Float,
    val bottomRadius: Float
) :
    Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The density is read each time the outline is made, so at density 2 a value of 8 becomes
        // 16 px.
        val insetPx = with(density) { topInset.dp.toPx() }
        val topRadiusPx = with(density) { topRadius.dp.toPx() }
        val bottomRadiusPx = with(density) { bottomRadius.dp.toPx() }

        // The offset moves the rectangle without shrinking it. With height 100 px and an inset of
        // 10 px, it spans y 10 to 110.
        val roundRect = RoundRect(
            rect = Rect(offset = Offset(0f, insetPx), size = size),
            topLeft = CornerRadius(topRadiusPx),
            topRight = CornerRadius(topRadiusPx),
            bottomLeft = CornerRadius(bottomRadiusPx),
            bottomRight = CornerRadius(bottomRadiusPx)
        )

        return Outline.Rounded(roundRect = roundRect)
    }
}
