package app.ui.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import app.compose.locals.CompositionLocals

/**
 * CompositionLocal holding the shimmer glow color.
 */
val LocalShimmerColor =
    compositionLocalOf<Color> { Color(0xFFE2E5EB) }

/**
 * Provides the dark shimmer color to [content].
 */
@Composable
fun WithDarkShimmer(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalShimmerColor provides getDarkShimmerColor(), content = content)
}

/**
 * Reads theme color 21 and halves its alpha.
 */
@Composable
fun getDarkShimmerColor(): Color {
    val themeColors = CompositionLocals.LocalValue.current
    // The first copy argument is alpha, so only the alpha changes and the hue is kept.
    return themeColors.getColor21().copy(0.5f)
}

/**
 * Overlay shimmer: the dark shimmer color at 20% alpha.
 */
@Composable
fun WithOverlayShimmer(content: @Composable () -> Unit) {
    // Alpha 0.2 replaces the 0.5 from getDarkShimmerColor rather than multiplying it.
    CompositionLocalProvider(
        LocalShimmerColor provides getDarkShimmerColor().copy(alpha = 0.2f),
        content = content,
    )
}

/**
 * Provides the light shimmer color to [content].
 */
@Composable
fun WithLightShimmer(content: @Composable () -> Unit) {
    // Uses theme color 22 with its own alpha unchanged.
    CompositionLocalProvider(
        LocalShimmerColor provides CompositionLocals.LocalValue.current.getColor22(),
        content = content,
    )
}
