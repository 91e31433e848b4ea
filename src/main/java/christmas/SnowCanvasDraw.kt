/*
 * Draws a snowfall on a Compose canvas and moves it on. Each call renders every flake as a
 * six-armed star and then advances it, so the animation moves one step per draw. Flake positions
 * are fractions, with x scaled by the canvas width and y by the given size or by the canvas
 * height. Flakes that leave the band from -0.1 to 1.1 wrap round to the other side.
 */
package christmas

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class SnowCanvasDraw(
    val size: Dp?,
    val flakes: List<MutableState<Snowflake>>,
    val speed: Float,
    val drift: Float,
    val time: MutableLongState,
    val wind: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height
        // When size is null, the canvas height is used, so y 1.0 is the bottom edge.
        val heightPx = size?.let { with(scope) { it.toPx() } } ?: canvasHeight

        flakes.forEach { flakeState ->
            val flake = flakeState.value
            val x = flake.x * canvasWidth
            val y = flake.y * heightPx
            val flakeRadius = flake.radius
            // Fully opaque above 0.7 of the height, fading linearly to 0 at 0.9. For example,
            // y 0.8 gives 1 - 0.1/0.2 = 0.5.
            val fadeRatio = if (flake.y < 0.7f) 1f else (1.0f - ((flake.y - 0.7f) / 0.2f)).coerceIn(0.0f, 1f)
            val angle = flake.angle

            val centerPoint = Offset(x, y)
            with(scope.drawContext) {
                // Kept so the size can be restored together with the canvas state after the
                // rotation.
                val rectSize = size
                canvas.save()
                try {
                    transform.rotate(angle, centerPoint)

                    repeat(3) { i ->
                        val lineAngle = i * PI / 3 // 3 centered lines, 60-degree apart, form 6 arms
                        val dx = (cos(lineAngle) * flakeRadius).toFloat()
                        val dy = (sin(lineAngle) * flakeRadius).toFloat()
                        scope.drawLine(
                            color = Color.White.copy(alpha = fadeRatio),
                            start = Offset(x - dx / 2, y - dy / 2),
                            end = Offset(x + dx / 2, y + dy / 2),
                            strokeWidth = 2f
                        )
                    }
                } finally {
                    canvas.restore()
                    size = rectSize
                }
            }

            // Changes the flake's fields in place; the MutableState itself is never reassigned.
            flake.y += (flake.speed * speed)
            flake.angle += flake.rotationSpeed

            // Sideways motion: a sine of time and height, scaled by the flake's sway, plus the
            // constant drift. Wind is added below.
            val noise = (sin(time.longValue * 2e-9f + flake.y * 10f) * flake.sway * 0.00033333333f + (drift))
            flake.x += noise + wind.floatValue

            // A flake past 1.1 starts again just above the top at a random x.
            if (flake.y > 1.1f) {
                flake.y = -0.1f
                flake.x = Random.nextFloat()
            }
            if (flake.x > 1.1f) flake.x = -0.1f
            if (flake.x < -0.1f) flake.x = 1.1f
        }
    }
}
