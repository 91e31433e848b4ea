package pages.department

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A connector's corner, [width] by [height]: a line down the start edge that turns with [radius] into a line along
 * the bottom, in [color] and [strokeWidth] (a nested list's last child joins its parent's line by it).
 */
@Composable
fun RoundedCornerLine(modifier: Modifier, width: Dp, height: Dp, radius: Dp, color: Color, strokeWidth: Dp) {
    Canvas(modifier.size(width, height)) {
        val stroke = strokeWidth.toPx()
        val r = radius.toPx()
        drawLine(color, Offset(0f, 0f), Offset(0f, size.height - r), stroke)
        drawArc(color, 90f, 90f, false, Offset(0f, size.height - 2 * r), Size(2 * r, 2 * r), style = Stroke(stroke))
        drawLine(color, Offset(r, size.height), Offset(size.width, size.height), stroke)
    }
}
