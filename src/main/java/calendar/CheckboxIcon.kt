/*
 * Builds a rounded-square vector shape, filled with one colour and outlined with another, and
 * shows it as an Image. The ImageVector is built inside remember and only changes when a colour
 * changes. rememberVectorPainter then turns it into the painter that Image draws.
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
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun CheckIcon (
    modifier: Modifier,
    colorValue1: Color,
    colorValue2: Color,
) {
    // The path is keyed on both colours because fill and stroke are part of the built vector.
    // Changing either colour rebuilds it; otherwise the cached vector is reused across
    // recompositions.
    val path = remember(colorValue1, colorValue2) {
        // The viewport is 18 by 18 units at a default size of 18dp, so one path unit draws as 1dp.
        ImageVector.Builder(
            name = "UnwrapCheckbox",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f,
        ).addPath(
            pathData = PathBuilder().apply {
                // The outline runs from 0.75 to 17.25 on both axes. That is an inset of 0.75, half
                // of the 1.5 stroke width, so the centred stroke reaches exactly the viewport edge
                // and is not cut off.
                moveTo(0.829f, 6.9785f)
                // Each corner bulges toward the point (2.2163, 2.2163) or its mirror image. This
                // gives soft, squircle-like corners rather than circular arcs.
                curveTo(1.0274f, 4.3121f, 1.1309f, 3.3017f, 2.2163f, 2.2163f)
                curveTo(3.3017f, 1.1309f, 4.3121f, 1.0274f, 6.9785f, 0.829f)
                curveTo(7.6413f, 0.7797f, 8.322f, 0.75f, 9f, 0.75f)
                curveToRelative(0.678f, 0.0f, 1.3587f, 0.0297f, 2.0215f, 0.079f)
                curveToRelative(2.6664f, 0.1984f, 3.6768f, 0.302f, 4.7622f, 1.3873f)
                curveToRelative(1.0854f, 1.0854f, 1.1889f, 2.0958f, 1.3873f, 4.7622f)
                curveTo(17.2203f, 7.6413f, 17.25f, 8.322f, 17.25f, 9.0f)
                curveToRelative(0.0f, 0.678f, -0.0297f, 1.3587f, -0.079f, 2.0215f)
                curveToRelative(-0.1984f, 2.6664f, -0.3019f, 3.6768f, -1.3873f, 4.7622f)
                curveToRelative(-1.0854f, 1.0854f, -2.0958f, 1.1889f, -4.7622f, 1.3873f)
                curveTo(10.3587f, 17.2203f, 9.678f, 17.25f, 9f, 17.25f)
                curveTo(8.322f, 17.25f, 7.6413f, 17.2203f, 6.9785f, 17.171f)
                curveTo(4.3121f, 16.9726f, 3.3017f, 16.8691f, 2.2163f, 15.7837f)
                curveTo(1.1309f, 14.6983f, 1.0274f, 13.6879f, 0.829f, 11.0215f)
                curveTo(0.7797f, 10.3587f, 0.75f, 9.678f, 0.75f, 9.0f)
                curveTo(0.75f, 8.322f, 0.7797f, 7.6413f, 0.829f, 6.9785f)
                // Closing the path back at (0.829, 6.9785) joins the last curve to the first.
                // Without it the stroke would leave a seam at that point.
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(colorValue1),
            strokeLineWidth = 1.5f,
            stroke = SolidColor(colorValue2),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        ).build()
    }
    // With contentDescription null, accessibility services treat the icon as decorative.
    Image(
        painter = rememberVectorPainter(path),
        contentDescription = null,
        modifier = modifier
    )
}
