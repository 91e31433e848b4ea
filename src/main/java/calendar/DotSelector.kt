/*
 * Draws a 24 dp circular control: a ring whose color shows the selection and an inner dot that
 * fades in and out with it. Its semantics are reduced to the selected flag alone, and taps call
 * onClick unless enabled is false.
 */
package calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.ui.theme.AccentSwatches

@Composable
fun DotSelector(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    val colors = LocalThemeColors.current
    // The clip comes before clickable, so the click indication is drawn inside the circle.
    // clearAndSetSemantics drops the children's semantics and leaves only the selected state.
    Box(
        modifier = modifier
            .clearAndSetSemantics { this.selected = selected }
            .size(24.dp)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // When selected, the ring uses the accent color over a transparent fill; when unselected,
        // it uses the border color over backgroundSecondary.
        val ringColor = if (selected) colors.accent else colors.border
        // Unselected dots are filled, selected ones stay transparent under the inner dot.
        val fillColor = if (!selected) colors.backgroundSecondary else Color.Transparent
        RingDot(ringColor, fillColor)
        // The inner dot stays composed while it fades out, so deselecting animates instead of
        // removing the dot at once.
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The dot color comes from AccentSwatches, not from the theme colors used for the
            // ring. It is converted to ULong because Color's constructor takes a packed ULong
            // value.
            SmallDot(Color(AccentSwatches.swatch04.toULong()))
        }
    }
}
