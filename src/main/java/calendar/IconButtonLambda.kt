/*
 * Captures icon button arguments so that a parameterless Content() can later call IconButton,
 * forwarding every constructor value unchanged and in the same order.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.IconButtonPalette
import app.theme2.IconButtonShape
import app.theme2.IconButtonSize
import modifiers.ModifierConfig

internal class IconButtonLambda(val onClick: () -> Unit, val iconButtonSize: IconButtonSize, val colors: IconButtonPalette, val modifier: Modifier, val badge: Int?, val enabled: Boolean, val shape: IconButtonShape, val contentDescription: String, val iconContent: ModifierConfig) {
    @Composable
    fun Content() {
        IconButton(onClick, iconButtonSize, colors, modifier, badge, enabled, shape, contentDescription, iconContent)
    }
}
