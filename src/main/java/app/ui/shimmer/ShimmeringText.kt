package app.ui.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.util.CommonUtils

/**
 * Half-width of the highlight band, since the brush spans xShimmer minus this to xShimmer plus
 * this, 240 dp wide in total.
 */
val GradientWidth = 120.dp

/**
 * Shimmering text where the entire string is animated at once.
 */
@Composable
fun DrawShimmeringText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    animated: Boolean = true,
    durationMillis: Int = 1500,
    delayMillis: Int = 300,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Stays 0 until the text is measured, so before that the sweep ends at gradientWidth.
    val width = remember { mutableIntStateOf(0) }
    val gradientWidth: Float
    with(LocalDensity.current) {
        gradientWidth = GradientWidth.toPx()
    }
    // In dark theme the highlight is pure white, otherwise it is the text color moved 45% of the
    // way toward white.
    val accent = if (isSystemInDarkTheme()) Color.White else lerp(color, Color.White, 0.45f)
    // Starts one band width left of the text and ends one band width right of it, so the highlight
    // fully enters and leaves. For 200 px of text and a 120 px band it runs from -120 to 320.
    // When not animated it stays at the start, leaving the text in plain color.
    val xShimmer = if (animated) {
        val infiniteTransition = rememberInfiniteTransition(label = "Shimmering text transition")
        val shimmer by infiniteTransition.animateFloat(
            initialValue = -gradientWidth,
            targetValue = width.intValue + gradientWidth,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis, delayMillis),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "Shimmering text animation",
        )
        shimmer
    } else {
        -gradientWidth
    }
    // Repeating color at both ends keeps the accent to the band's middle, and outside startX to
    // endX the clamped edge color is plain text color.
    val brush =
        Brush.horizontalGradient(
            colors =
                CommonUtils.listOf(
                    color,
                    color,
                    accent,
                    color,
                    color,
                ),
            startX = xShimmer - gradientWidth,
            endX = xShimmer + gradientWidth,
        )
    Text(
        text = text,
        // Track the measured width so the shimmer sweeps across the whole text
        modifier = modifier.onSizeChanged { width.intValue = it.width },
        overflow = overflow,
        // Prevent text from breaking into new line
        softWrap = false,
        maxLines = maxLines,
        style = style.copy(brush = brush),
    )
}
