/*
 * A DrawScope callback that paints a full-height vertical separator at an item's right edge,
 * skipping the item whose index equals itemCount - 1.
 */
package pages.searchUser

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import controls.screen.Dimens

// Draws a vertical line along the right edge of every item except the last one
class DividerLine(private val index: Int, private val itemCount: Int, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        if (index != itemCount - 1) {
            val strokeWidth = with(p1) { Dimens.dividerThickness.toPx() }
            val halfStroke = strokeWidth / 2
            // The stroke is centred half its width inside the right edge so that it stays within
            // bounds. For example, a width of 100px and a 2px stroke give x = 99, so the line
            // covers 98 to 100.
            val start = Offset(p1.size.width - halfStroke, 0f)
            val endX = p1.size.width - halfStroke
            val endY = p1.size.height
            val end = Offset(endX, endY)
            p1.drawLine(color, start, end, strokeWidth)
        }
    }
}
