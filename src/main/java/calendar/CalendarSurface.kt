/*
 * Draws a rounded container filled with a theme color chosen from the style, then lays out its
 * content from the top-start corner. Three flags shape it: enabled stretches it to full width, a
 * white style in the light theme adds a shadow, and an unselected surface insets its content.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import locals.LocalThemeColors

/**
 * Default shape of every Surface, also used for its shadow and background when no shape is passed.
 */
val containerShape = RoundedCornerShape(24.dp)
val contentPadding = 16.dp

@Composable
internal fun Surface(
    modifier: Modifier,
    shape: RoundedCornerShape = containerShape,
    style: SurfaceStyle,
    enabled: Boolean = true,
    selected: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    val colors = LocalThemeColors.current
    // Picks the tone by the style's position in its enum: 0, 1 and 2 give primary, secondary and
    // tertiary, and any later constant throws during composition.
    val background = when (style.ordinal) {
        0 -> colors.surfacePrimary
        1 -> colors.surfaceSecondary
        2 -> colors.surfaceTertiary
        else -> throw NoWhenBranchMatchedException()
    }
    // The shadow comes before the background so it is drawn under the fill. The padding comes
    // after it, so the fill still covers the padded area and only the content is inset.
    Box(
        modifier = modifier
            .thenIf(enabled) { fillMaxWidth() }
            // White surfaces in the light theme get a shadow in the surface shape.
            .thenIf(!colors.darkTheme.value && style == SurfaceStyle.WHITE) { shadow(4.dp, shape) }
            .background(background, shape)
            .thenIf(!selected) { padding(contentPadding) },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
        content = content,
    )
}
