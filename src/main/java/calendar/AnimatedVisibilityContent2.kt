/*
 * Draws the mark inside a tri-state checkbox: a check icon when selected, a minus bar when
 * partially selected, and nothing when unselected. Both marks use the same accent swatch and take
 * their size from the matching constructor dimension.
 */
package calendar

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import app.ui.theme.AccentSwatches
import functions.ComposableFunction3

internal class AnimatedVisibilityContent2(
    private val toggleStatus: SmartEntityHintResponse,
    private val checkSize: DpSize,
    private val boxSize: DpSize
) : ComposableFunction3 {

    /**
     * The three arguments are ignored, so the output depends only on the state and sizes captured
     * at construction.
     */
    override fun invoke(instance: Any?, instance1: Any?, instance2: Any?) {
        when (toggleStatus) {
            SmartEntityHintResponse.SELECTED -> CheckIcon(
                AccentSwatches.swatch04,
                Modifier.size(checkSize)
            )

            SmartEntityHintResponse.PARTIALLY_SELECTED -> CheckboxMinusIcons.CheckboxMinus(
                AccentSwatches.swatch04,
                Modifier.size(boxSize)
            )

            SmartEntityHintResponse.UNSELECTED -> {}
        }
    }
}
