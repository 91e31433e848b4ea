/*
 * Draws a fixed 18dp circle with a fill colour and a 1.5dp border colour. It is the same 18dp size
 * as CheckIcon's default, but unlike BorderedDot it takes no modifier from the caller.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
fun RingDot (
    colorValue: Color,
    borderColorValue: Color
) {
    // Clip comes before size in the chain, but the circle shape is still applied to the final 18dp
    // bounds. The 1.5dp border is drawn inside them, leaving a 15dp fill area in the middle.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(18.dp)
            .background(color = colorValue)
            .border(
                width = 1.5.dp,
                color = borderColorValue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {}
}
