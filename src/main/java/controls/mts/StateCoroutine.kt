/*
 * Suspends while showing the tooltip for kinds 0 and 2, and while hiding it for kind 1 and every
 * other value.
 */
package controls.mts

import popup.TooltipState

suspend fun stateCoroutine(state: TooltipState, kind: kotlin.Int) {
    when(kind){
        0 -> {
            state.show()
        }
        1 -> {
            state.hide()
        }
        2 -> {
            state.show()
        }
        else -> {
            state.hide()
        }
    }
}
