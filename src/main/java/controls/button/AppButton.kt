package controls.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.ButtonStyle
import controls.mts.MTSButton

/**
 * The design system's full-width button with an optional icon ([drawableRes]); while [loading] it
 * takes no taps.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    drawableRes: Int? = null,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    loading: Boolean = false,
) {
    MTSButton(
        text = text,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        isEnabled = !loading,
        buttonStyle = style,
        wrapIconRes = drawableRes,
    )
}
