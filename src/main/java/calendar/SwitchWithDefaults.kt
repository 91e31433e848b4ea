package calendar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.locals.CompositionLocals
import app.ui.haptic.performHapticFeedback
import app.ui.theme.AccentSwatches

/**
 * Wraps SwitchLayout with theme colours and optional haptics. Disabled track colours equal the
 * enabled ones, so only the thumb icon marks the disabled state.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hapticFeedback: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = AccentSwatches.swatch04,
        checkedTrackColor = CompositionLocals.localValue.current.getColor52(),
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = AccentSwatches.swatch04,
        uncheckedTrackColor = CompositionLocals.localValue.current.getColor44(),
        uncheckedTrackAlpha = if (CompositionLocals.localValue.current.darkTheme) 0.35f else 0.5f,
        disabledCheckedThumbColor = AccentSwatches.swatch04,
        disabledCheckedTrackColor = CompositionLocals.localValue.current.getColor52(),
        disabledUncheckedThumbColor = AccentSwatches.swatch04,
        disabledUncheckedTrackColor = CompositionLocals.localValue.current.getColor44()
    )
) {
    // Read during composition because the callback runs outside it.
    val ctx = LocalContext.current
    
    SwitchLayout(
        checked = checked,
        onCheckedChange = {
            onCheckedChange(it)
            if (hapticFeedback) {
                // Runs only on user-initiated changes (tap or drag), after the caller's callback,
                // never when checked changes from outside.
                ctx.performHapticFeedback()
            }
        },
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}
