package app.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A placeholder box with a moving shimmer band: [bakgroundColor] fills it (the shimmer colour of
 * the theme when null) and [contentColor] is the band (a faded theme colour when null). A box that
 * is not [enabled] shows its background only.
 */
@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    bakgroundColor: Color? = null,
    contentColor: Color? = null,
    delayMillis: Int = 0,
    enabled: Boolean = true,
    shimmerWidth: Int = 200,
) {
    BoxWithConstraints(modifier = modifier.background(bakgroundColor ?: LocalShimmerColor.current)) {
        if (enabled) {
            ShimmeringContent(
                shimmerWidth = shimmerWidth,
                highlightColor = contentColor,
                backgroundColor = bakgroundColor,
                delayMillis = delayMillis,
                isHidden = false,
            )
        }
    }
}

/** Where a user's view shows inside a card: the user's profile loads in the view itself, so [content] is drawn as is. */
@Composable
fun ProfileProvider(content: @Composable () -> Unit) {
    content()
}
