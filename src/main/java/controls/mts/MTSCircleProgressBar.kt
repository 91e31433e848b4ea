/*
 * Draws an animated circular progress ring: a full ring in the track color lies under a second
 * ring that eases toward the current progress and can spin without stopping. Stroke thickness
 * scales with the ring's size.
 */
package controls.mts

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import app.compose.locals.LocalMTSColors

@Composable
@JvmName("MTSCircleProgressBar")
fun MTSCircleProgressBar(
    progress: Float,
    size: Dp,
    strokeWidth: Float = 0.17f,
    rotate: Boolean = false,
    color: Color,
    trackColor: Color = LocalMTSColors.current.color4.copy(alpha = 0.2f)
) {
    // strokeWidth is a fraction of size, not a Dp: size 40.dp with the default 0.17 gives a 6.8.dp
    // stroke.
    val stroke = size * strokeWidth
    // A new progress value is not drawn at once; the arc moves from the old value to the new one
    // over 300 ms.
    val animatedProgress by updateTransition(progress, label = "Progress transition")
        .animateFloat(
            transitionSpec = { tween(durationMillis = 300) },
            label = "Progress animation"
        ) { it }
    // When rotate is true, the angle loops from 0 to 360 degrees every 1500 ms at constant speed;
    // otherwise it stays at 0.
    val angle = if (rotate) {
        rememberInfiniteTransition("Progress rotation transition").animateFloat(
            0f, 360f,
            infiniteRepeatable(tween(durationMillis = 1500, easing = LinearEasing)),
            label = "Progress rotation animation"
        ).value
    } else {
        0f
    }
    Box(Modifier.requiredSize(size), contentAlignment = Alignment.TopStart) {
        // Progress fixed at 1 draws a whole circle, so trackColor shows as a ring behind the arc.
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier.requiredSize(size),
            color = trackColor,
            strokeWidth = stroke,
            trackColor = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        )
        // This is the Box's later child, so it draws on top of the track ring.
        CircularProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier
                .requiredSize(size)
                .graphicsLayer {
                    rotationZ = angle
                },
            color = color,
            strokeWidth = stroke,
            trackColor = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        )
    }
}
