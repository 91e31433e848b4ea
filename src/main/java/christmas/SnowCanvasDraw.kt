package christmas

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

import results.Completion

import callbacks.ValueCallback2

import unnamed.ComposeUtils

import mathutil.Ranges
import randomness.RandomSource

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class SnowCanvasDraw(
    val size: Dp?,
    val flakes: List<MutableState<Snowflake>>,
    val speed: Float,
    val drift: Float,
    val time: MutableLongState,
    val wind: MutableFloatState
) : ValueCallback2<DrawScope, Completion> {
    override fun invoke(scope: DrawScope): Completion {
        val canvasWidth = scope.size.width
        val canvasHeight = scope.size.height
        // Vertical positions scale to the given size when set, otherwise to the canvas height.
        // Horizontal positions always use the canvas width.
        val heightPx = size?.let { with(scope) { it.toPx() } } ?: canvasHeight

        flakes.forEach { flakeState ->
            val flake = flakeState.value
            val x = flake.positionX * canvasWidth
            val y = flake.positionY * heightPx
            val flakeRadius = flake.radius
            // Fully opaque above 0.7 of the height, fading linearly to 0 at 0.9. For example,
            // positionY 0.8 gives 1 - 0.1/0.2 = 0.5.
            val fadeRatio = if (flake.positionY < 0.7f) 1f else Ranges.clamp(1.0f - ((flake.positionY - 0.7f) / 0.2f), 0.0f, 1f)
            val angle = flake.angle

            val centerPoint = Offset(x, y)
            with(scope.drawContext) {
                val rectSize = size
                canvas.save()
                try {
                    transform.rotate(angle, centerPoint)

                    repeat(6) { i ->
                        val lineAngle = i * PI / 3 // 6 arms, 60-degree apart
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
                    // Restored in finally so one flake's rotation never carries over to the next
                    // flake, even if drawing throws.
                    ComposeUtils.restoreCanvas(this, rectSize)
                }
            }

            // Each draw call also advances the flake, so motion depends on how often the canvas
            // redraws.
            flake.positionY += (flake.speed * speed)
            flake.angle += flake.rotationSpeed

            // Sway is scaled by 1/3000, so a sway of 3 adds at most 0.001 of the width per frame,
            // on top of drift.
            val noise = (sin(time.longValue * 2e-9f + flake.positionY * 10f) * flake.sway * 0.00033333333f + (drift))
            flake.positionX += noise + wind.floatValue

            // A flake past 1.1 restarts at -0.1 with a random x, so it re-enters from just above
            // the top edge.
            if (flake.positionY > 1.1f) {
                flake.positionY = -0.1f
                flake.positionX = RandomSource.shared.nextFraction()
            }
            // Horizontal wraparound uses the same 0.1 margin beyond each side.
            if (flake.positionX > 1.1f) flake.positionX = -0.1f
            if (flake.positionX < -0.1f) flake.positionX = 1.1f
        }
        return Completion
    }
}
