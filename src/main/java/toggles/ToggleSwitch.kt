package toggles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors

/** The shape of a toggle's mark. */
enum class ToggleIndicator { ROUND, SQUARE }

/**
 * A selection mark: filled while [isSwitchOn], outlined otherwise; a tap runs [onClick] (the caller
 * decides what changes). [label] is told to accessibility; a disabled one takes no taps.
 */
@Composable
fun ToggleSwitch(
    modifier: Modifier,
    isSwitchOn: Boolean,
    indicator: ToggleIndicator,
    label: String?,
    onClick: () -> Unit,
    isDisabled: Boolean,
) {
    val shape = if (indicator == ToggleIndicator.ROUND) CircleShape else RoundedCornerShape(4.dp)
    val colors = LocalAppColors.current
    Box(
        modifier
            .clip(shape)
            .toggleable(value = isSwitchOn, enabled = !isDisabled, onValueChange = { onClick() })
            .semantics { label?.let { contentDescription = it } }
            .background(if (isSwitchOn) colors.primary else colors.background)
            .border(2.dp, if (isSwitchOn) colors.primary else colors.stroke, shape)
    )
}
