package components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import popup.TooltipState

/**
 * A tap's action over a scope and a tooltip's state (kind 0, the info tooltip's icon, MTSTooltip): shows the
 * tooltip, launched in [scope] (the state's show suspends).
 */
class ScopeActionLambda(
    private val scope: CoroutineScope,
    private val state: TooltipState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.show() }
    }
}
