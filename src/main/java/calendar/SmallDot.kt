/*
 * Draws a plain 10dp filled circle in a single colour, with no border and no caller modifier.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SmallDot (
    colorValue: Color,
) {
    // Since it has no border, the whole 10dp circle shows the fill colour. Its size is fixed here
    // and callers cannot change it.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(10.dp)
            .background(color = colorValue),
        contentAlignment = Alignment.Center
    ) {}
}
