/*
 * Draws a circle filled with one colour and outlined with a 1.5dp ring of another. It sets no size
 * of its own, so the caller's modifier decides how large the dot is.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BorderedDot (
    modifier: Modifier,
    colorValue: Color,
    borderColorValue: Color
) {
    // The Box has no content, so it has no size unless the caller's modifier gives it one. The
    // border is drawn inside those bounds, on top of the clipped background.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color = colorValue)
            .border(
                width = 1.5.dp,
                color = borderColorValue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {}
}
