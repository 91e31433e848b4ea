package controls.mts

import popup.TooltipController

suspend fun stateCoroutine(state: TooltipController, kind: kotlin.Int) {
    // Kinds 0 and 2 show. Kind 1 and all others, negatives included, hide after delay.
    when(kind){
        0 -> {
            state.show()
        }
        1 -> {
            state.hideAfterDelay()
        }
        2 -> {
            state.show()
        }
        else -> {
            state.hideAfterDelay()
        }
    }
}
