/*
 * Draws a tappable left-chevron icon for navigating back, tinted from the composition local unless
 * a tint is given.
 */
package controls.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import ru.telvolin.app.R

@Composable
fun NavigateBackArrow(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = CompositionLocals.localValue.current.getColor37(),
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the click ripple inside a circle. Sizing to 32.dp and then
    // padding by 4.dp leaves a 24.dp glyph inside a 32.dp target. When enabled is false the icon
    // still shows but ignores clicks.
    Icon(
        painter = painterResource(R.drawable.ic_chevron_left_size_24_style_outline),
        contentDescription = "Navigate back",
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .size(32.dp)
            .padding(4.dp),
        tint = tint,
    )
}
