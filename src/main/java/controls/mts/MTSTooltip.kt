/*
 * Shows a tooltip for a row when text is non-null and composes nothing otherwise. The text and its
 * trigger icon are passed to showTooltip as remembered composable lambdas, and the icon lambda is
 * given the tooltip state, this row scope and a coroutine scope.
 */
package controls.mts

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.rememberCoroutineScope
import app.util3.AppUtils
import popup.TooltipDirection
import popup.showTooltip

@Composable
fun RowScope.MTSTooltip(
    text: String?,
    state: ScrollState? = null,
    direction: TooltipDirection? = TooltipDirection.DOWN_RIGHT,
) {
    if (text == null) {
        return
    }
    // Built from the current scroll offset, or from null when no ScrollState is given.
    val tooltipState = AppUtils.rememberValues(state?.value)
    val scope = rememberCoroutineScope()
    showTooltip(
        tooltipState,
        listOf(direction),
        null,
        null,
        null,
        rememberComposableLambda(1060581220, true, TooltipTextContent(text)),
        rememberComposableLambda(
            715665475,
            true,
            TooltipIconContent(tooltipState, this, scope)
        ),
    )
}
