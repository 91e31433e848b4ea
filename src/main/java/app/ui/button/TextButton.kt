package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme2.ButtonEnabledState
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme2.LoaderState
import button.ButtonContent
import controls.minHeight

/**
 * The design system's filled button: the style's background, at least the size's height, the
 * label (and [wrapIconRes] before it) or a custom [content]. A button that is not clickable is
 * dimmed to 60% and ignores taps; [isTextEnabled] ENABLED keeps its label in the active colours.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier,
    isTextEnabled: ButtonEnabledState = ButtonEnabledState.DISABLED,
    wrapIconRes: Int? = null,
    isClickable: Boolean = true,
    isLoading: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .alpha(if (isClickable) 1f else 0.6f)
            .minHeight(buttonSize.minHeight)
            .clip(RoundedCornerShape(12.dp))
            .background(buttonStyle.backgroundColor())
            .clickable(enabled = isClickable && !isLoading, onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (content != null) {
            content()
        } else {
            ButtonContent(
                text = text,
                isLoading = isClickable || isTextEnabled == ButtonEnabledState.ENABLED,
                loaderState = if (isLoading) LoaderState.LOADING else LoaderState.IDLE,
                buttonTypeState = buttonStyle,
                heightState = buttonSize,
                iconRes = wrapIconRes,
            )
        }
    }
}
