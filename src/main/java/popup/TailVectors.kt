/*
 * Builds the horizontal tail as a Compose ImageVector whose 36 by 9 unit viewport maps one to one
 * onto 36 by 9 dp, with a single black-filled path that the icon tint recolours.
 */
package popup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

fun tailHorizontalVector(): ImageVector {
    val mTailHorizontal = ImageVector.Builder(
        name = "TailHorizontal",
        defaultWidth = 36.dp,
        defaultHeight = 9.dp,
        viewportWidth = 36f,
        viewportHeight = 9f,
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // The path starts at the tip (18.5, 9), curves up to (28.5, 0), runs straight
                // along the top to (8.5, 0) and curves back down to the tip, giving a 20-unit-wide
                // downward point with concave sides.
                moveTo(x = 18.5f, y = 9f)
                curveTo(x1 = 21.5f, y1 = 9f, x2 = 24.4999f, y2 = 0f, x3 = 28.5f, y3 = 0f)
                horizontalLineTo(x = 8.5f)
                curveTo(x1 = 12.4749f, y1 = 0f, x2 = 15.5f, y2 = 9f, x3 = 18.5f, y3 = 9f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(value = Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        )
    }.build()
    return mTailHorizontal
}
