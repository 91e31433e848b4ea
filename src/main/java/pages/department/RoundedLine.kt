package pages.department

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A tree's elbow, [width] by [height]: a horizontal and a vertical stroke joined by a quarter arc of [radius]
 * (drawn by [DividerCanvas]).
 */
@Composable
fun roundedLine(modifier: Modifier, width: Dp, height: Dp, radius: Dp, color: Color, strokeWidth: Dp) {
    val draw = DividerCanvas(radius.value, strokeWidth.value, width.value, height.value, color.value.toLong())
    Canvas(modifier.size(width, height)) { draw.invoke(this) }
}
