/*
 * Turns a tooltip state into a callback that launches stateCoroutine in the given scope.
 */
package controls.mts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import popup.TooltipState

internal class ScopeLaunchAction(val scope: CoroutineScope, val state: TooltipState, val id: kotlin.Int) : () -> Unit {
    override fun invoke() {
        // ids 1 and 2 map to coroutine kinds 2 and 1
        when(id) {
            0 -> scope.launch { stateCoroutine(state, 0) }
            1 -> scope.launch { stateCoroutine(state, 2) }
            2 -> scope.launch { stateCoroutine(state, 1) }
            else -> scope.launch { stateCoroutine(state, 3) }
        }
    }
}
