/*
 * Draws a moving shimmer over the box: a band shimmerWidth dp wide, shaded from transparent to the
 * highlight colour and back, slides across the box every 1500 ms after delayMillis, over a solid
 * background. The infinite transition holds the offset, and the Canvas reads it only inside its
 * draw block.
 */
package app.ui.shimmer

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import app.compose.locals.LocalThemeColors

@Composable
internal fun BoxWithConstraintsScope.ShimmeringContent(
    shimmerWidth: Int,
    highlightColor: androidx.compose.ui.graphics.Color?,
    backgroundColor: androidx.compose.ui.graphics.Color?,
    delayMillis: Int,
    isHidden: Boolean
) {
    // A null highlightColor falls back to the theme colour at 10% alpha in dark theme and 30% in
    // light theme.
    val colors = highlightColor ?: LocalThemeColors.current.getColor27().copy(
        alpha = if (isSystemInDarkTheme()) 0.1f else 0.3f
    )
    val density = LocalDensity.current
    val transition = rememberInfiniteTransition(label = "Shimmering transition")
    // Starts one band width left of the box and ends at maxWidth, so the band enters and leaves
    // fully; e.g. shimmerWidth 100 at density 2 with maxWidth 360dp runs from -200px to 720px. The
    // delay is inside the repeated tween, so it recurs every cycle.
    val shimmerOffsetX = transition.animateFloat(
        initialValue = -with(density) { shimmerWidth.dp.toPx() },
        targetValue = with(density) { maxWidth.toPx() },
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                delayMillis = delayMillis
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Shimmering animation",
    )

    Canvas(
        modifier = Modifier
            .size(width = maxWidth, height = maxHeight)
            .background(
                color = when {
                    // isHidden only clears the background; the band is still drawn.
                    isHidden -> Color.Transparent
                    else -> backgroundColor ?: LocalShimmerColor.current
                }
            ),
    ) {
        // Uses the same dp-to-px conversion as the start offset, so the band is exactly as wide as
        // the distance it starts off-box.
        val gradientWidthPx = shimmerWidth.dp.toPx()

        translate(left = shimmerOffsetX.value) {
            // Gradient coordinates are local to the translated origin, so startX 0 to endX
            // gradientWidthPx spans exactly this rect, peaking at its centre.
            drawRect(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.Transparent, colors, Color.Transparent),
                    startX = 0f,
                    endX = gradientWidthPx,
                ),
                topLeft = Offset.Zero,
                size = Size(width = gradientWidthPx, height = size.height),
            )
        }
    }
}
