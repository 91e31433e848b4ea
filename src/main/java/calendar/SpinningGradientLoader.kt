/*
 * Draws a ring-shaped loader whose sweep-gradient stroke fades from transparent to the given
 * color, spinning once per second by rotating the whole Canvas. Pixel sizes and the gradient are
 * remembered per input. The draw lambda returned by g0_2 is rebuilt only when those values change.
 */
package calendar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.g0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.atan

internal object SpinningGradientLoader {

    @Composable
    fun SpinningGradient(color: Color, size: Dp, padding: Dp) {
        val infTransition = rememberInfiniteTransition()
        // Whole-degree Int steps from 0 to 360 over 1000 ms with linear easing, restarting at 0
        // each cycle, so the spin speed stays constant.
        val rotateAnim by infTransition.animateValue(
            0,
            360,
            Int.VectorConverter,
            infiniteRepeatable(
                tween(1000, 0, LinearEasing),
                RepeatMode.Restart
            )
        )

        val density = LocalDensity.current

        val spinSize = with(density) {
            remember(size) {
                size.toPx()
            }
        }

        // Stroke width scales with size; for example, 29.04 dp gives 4 dp, then converted to
        // pixels with the current density.
        val sweepSize = with(density) {
            remember(size) {
                (size.value / 7.26f).dp.toPx()
            }
        }

        // Angle in degrees covered by half the stroke width at the ring's inner radius
        val degrees = remember(sweepSize, spinSize) {
            // 57.29577951308232 converts radians to degrees. For example, a 40 px ring with a 4 px
            // stroke gives atan(2 / 18) ≈ 0.111 rad ≈ 6.3°.
            val deg =
                atan((sweepSize / 2) / ((spinSize / 2) - (sweepSize / 2)))
            (deg * 57.29577951308232).toFloat()
        }

        val brush = remember(color) {
            // The first 9% of the sweep is fully transparent, leaving a gap behind the head, and
            // alpha then rises to the full color at the end of the circle.
            Brush.sweepGradient(
                0.0f to Color.Transparent,
                0.09f to Color.Transparent,
                0.25f to color.copy(alpha = 0.08f),
                0.5f to color.copy(alpha = 0.35f),
                0.65f to color.copy(alpha = 0.65f),
                1.0f to color
            )
        }
        // rotate comes first in the chain, so the padded area turns about its own center together
        // with the ring.
        Canvas(
            modifier = Modifier
                .rotate(rotateAnim.toFloat())
                .padding(padding)
                .size(size),
            onDraw = remember(degrees, sweepSize, spinSize, brush) {
                g0_2(
                    degrees,
                    sweepSize,
                    spinSize,
                    brush,
                    3
                )
            }
        )
    }
}
