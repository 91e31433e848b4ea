package calendar

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals

/** A switch in the theme's colours; it shows checked and reports taps, the caller keeps the state. */
@Composable
fun SwitchWithDefaults(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = CompositionLocals.localValue.current
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = colors.accent,
            uncheckedTrackColor = colors.backgroundSecondary,
            uncheckedBorderColor = colors.border,
        ),
    )
}
