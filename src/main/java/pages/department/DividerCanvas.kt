/*
 * Draws a rounded corner divider as a DrawScope lambda: a top edge and a left edge that meet in a
 * quarter circle.
 */
package pages.department

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DividerCanvas(
    val startX: Float,
    val strokeWidth: Float,
    val endX: Float,
    val endY: Float,
    val color: Long,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        // The dp lengths are converted to pixels with the scope's density. startX is also the
        // corner radius, so both straight lines start where the arc ends.
        val left = drawScope.run { Dp(startX).toPx() }
        val widthPx = drawScope.run { Dp(strokeWidth).toPx() }
        val rightPx = drawScope.run { Dp(endX).toPx() }
        val bottomPx = drawScope.run { Dp(endY).toPx() }
        // A horizontal and a vertical stroke joined by a quarter arc in the top-left corner
        drawScope.drawLine(
            color = Color(color.toULong()),
            start = Offset(left, 0.0f),
            end = Offset(rightPx, 0.0f),
            strokeWidth = widthPx,
        )
        drawScope.drawLine(
            color = Color(color.toULong()),
            start = Offset(0.0f, left),
            end = Offset(0.0f, bottomPx),
            strokeWidth = widthPx,
        )
        val transform = drawScope.drawContext.transform
        val tx = 0.0f
        val ty = 0.0f
        transform.translate(tx, ty)
        try {
            val diameter = left * 2
            // With a box twice the radius across, the arc from 180 to 270 degrees runs from (0,
            // left) to (left, 0). For example, startX 8 dp at density 2 gives a 32 px box with
            // ends at 16 px.
            drawScope.drawArc(
                color = Color(color.toULong()),
                startAngle = 180.0f,
                sweepAngle = 90.0f,
                useCenter = false,
                topLeft = Offset(0.0f, 0.0f),
                size = Size(diameter, diameter),
                style = Stroke(widthPx),
            )
            return Unit
        } finally {
            // The finally block undoes the translation even if drawing throws.
            transform.translate(-tx, -ty)
        }
    }
}
