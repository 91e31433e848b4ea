/*
 * Builds a 9 by 36 dp vector icon of a solid black tail: an even-odd filled shape whose point sits
 * at mid-height on the right edge.
 */
package popup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

internal fun createTailVertical(): ImageVector {
    return ImageVector.Builder(
        name = "TailVertical",
        defaultWidth = 9.dp,
        defaultHeight = 36.dp,
        viewportWidth = 9f,
        viewportHeight = 36f
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
            // Starts at the tip (9, 18), curves to the left edge at y 8, runs down to y 28 and
            // curves back, so the base spans 20 of the 36 units.
            moveTo(9f, 18f)
            curveTo(9f, 15f, 0f, 12.0001f, 0f, 8f)
            verticalLineTo(28f)
            curveTo(0f, 24.0251f, 9f, 21f, 9f, 18f)
            close()
        }
    }.build()
}
