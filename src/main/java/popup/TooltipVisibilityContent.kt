/*
 * Wraps TooltipBox as AnimatedVisibility content; reading stateHolder.value inside the lambda
 * makes the bubble recompose whenever the position provider updates the state.
 */
package popup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun TooltipVisibilityContent(
    stateHolder: MutableState<TooltipPositionState>,
    content: @Composable () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    TooltipBox(stateHolder.value) {
        content()
    }
}
