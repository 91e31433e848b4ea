/*
 * Builds an 8 by 2 dp pill-shaped bar as a vector and draws it as an Image, serving as the minus
 * mark of a partially selected checkbox. The vector is cached per color: recomposing with the same
 * color reuses it, and a new color rebuilds it.
 */
package calendar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

internal object CheckboxMinusIcons {

    @Composable
    fun CheckboxMinus(color: Color, modifier: Modifier) {
        // Keyed on color because the fill is baked into the path; without the key, a color change
        // would keep drawing the old fill.
        val cachedVector = remember(color) {
            ImageVector.Builder(
                name = "CheckboxMinus",
                defaultWidth = 8.dp,
                defaultHeight = 2.dp,
                viewportWidth = 8f,
                viewportHeight = 2f
            ).apply {
                path(
                    fill = SolidColor(color),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The outline is a rectangle with semicircular ends of radius 1. The value
                    // 0.44772 is 1 minus 0.55228, the usual cubic Bézier offset for approximating
                    // a quarter circle, so each pair of curves rounds one end.
                    moveTo(x = 1f, y = 0f)
                    curveTo(
                        x1 = 0.44772f,
                        y1 = 0f,
                        x2 = 0f,
                        y2 = 0.44772f,
                        x3 = 0f,
                        y3 = 1f
                    )
                    curveTo(
                        x1 = 0f,
                        y1 = 1.55228f,
                        x2 = 0.44772f,
                        y2 = 2f,
                        x3 = 1f,
                        y3 = 2f
                    )
                    // Straight bottom edge from the left cap to x = 7, where the right cap's
                    // curves begin.
                    horizontalLineTo(x = 7f)
                    curveTo(
                        x1 = 7.55228f,
                        y1 = 2f,
                        x2 = 8f,
                        y2 = 1.55229f,
                        x3 = 8f,
                        y3 = 1f
                    )
                    curveTo(
                        x1 = 8f,
                        y1 = 0.44772f,
                        x2 = 7.55228f,
                        y2 = 0f,
                        x3 = 7f,
                        y3 = 0f
                    )
                    // Straight top edge back to the start point; the single closed contour does
                    // not cross itself, so the EvenOdd rule fills its whole interior.
                    lineTo(x = 1f, y = 0f)
                    close()
                }
            }.build()
        }
        // A null content description leaves the mark without spoken text for accessibility
        // services.
        Image(rememberVectorPainter(cachedVector), null, modifier)
    }
}
