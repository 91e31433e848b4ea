package definitions.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography

/**
 * Shows [text] in a tooltip over the element as soon as the modifier is composed; a tap outside
 * hides it. A caller that composes it anew (a new key) shows it again.
 */
@Composable
fun Modifier.tooltip(text: String): Modifier {
    var shown by remember { mutableStateOf(true) }
    if (shown) {
        Popup(alignment = Alignment.TopStart, offset = IntOffset(0, -96), onDismissRequest = { shown = false }) {
            Text(
                text = text,
                color = LocalThemeColors.current.textPrimary,
                style = LocalTypography.current.caption.small,
                modifier = Modifier
                    .background(LocalThemeColors.current.surfaceSecondary, RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }
    }
    return this
}
