/*
 * Holds a button's label, selection, enabled state, style, size and optional icon, and renders
 * them in a Row by passing all six unchanged to ButtonComposables.ButtonContent.
 */
package calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme2.ButtonEnabledState
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import button.ButtonComposables

internal class ButtonRowContent(val text: String, val selected: Boolean, val mode: ButtonEnabledState, val style: ButtonStyle, val variant: ButtonSize, val icon: Int?) {
    @Composable
    fun RowScope.Content() {
        ButtonComposables.ButtonContent(text, selected, mode, style, variant, icon)
    }
}
