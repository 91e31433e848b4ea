/*
 * Draws a small fixed vector path as an image, filled with the given tint and given no content
 * description.
 */
package calendar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun CheckIcon(tint: Color, modifier: Modifier) {
    // The tint is built into the path's fill, so the vector is rebuilt only when the tint changes
    // and is reused on every other recomposition.
    val icon = remember(tint) {
        // The viewport matches the default size of 9 by 7, so at that size one path unit equals
        // one dp.
        ImageVector.Builder(
            name = "CheckboxCheck",
            defaultWidth = 9.dp,
            defaultHeight = 7.dp,
            viewportWidth = 9f,
            viewportHeight = 7f,
        ).addPath(
            pathData = PathBuilder().apply {
                // The coordinates are in viewport units, and the closed outline is filled with the
                // even-odd rule.
                moveTo(8.20688f, 2.20711f)
                curveTo(8.5974f, 1.81658f, 8.5974f, 1.18342f, 8.20688f, 0.79289f)
                curveTo(7.81635f, 0.40237f, 7.18319f, 0.40237f, 6.79267f, 0.79289f)
                lineTo(2.99977f, 4.58579f)
                lineTo(1.70688f, 3.29289f)
                curveTo(1.31635f, 2.90237f, 0.68319f, 2.90237f, 0.29266f, 3.29289f)
                curveTo(-0.09786f, 3.68342f, -0.09786f, 4.31658f, 0.29266f, 4.70711f)
                lineTo(2.29266f, 6.70711f)
                curveTo(2.68319f, 7.09763f, 3.31635f, 7.09763f, 3.70688f, 6.70711f)
                lineTo(8.20688f, 2.20711f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(tint),
        ).build()
    }
    // With a null content description, accessibility services skip the image.
    Image(
        painter = rememberVectorPainter(icon),
        contentDescription = null,
        modifier = modifier,
    )
}
