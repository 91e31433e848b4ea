/*
 * Drives a Boolean MutableState from a suspend call, with the key choosing which scoped lambda or
 * timed update runs.
 */
package pages.forms.items

import androidx.compose.runtime.MutableState
import controls.mts.RefreshStateLambda
import controls.mts.frameSize
import effects.StateEffectLambda
import kotlinx.coroutines.delay
import scopes.runScoped

internal suspend fun content(state: MutableState<Boolean>, key: Int) {

    when (key) {
        0 -> runScoped(null, StateEffectLambda(state, null, 17))
        1 -> runScoped(null, RefreshStateLambda(state, null, 1))
        2 -> runScoped(null, RefreshStateLambda(state, null, 2))
        // Key 3 and the else branch, which also catches negative keys, both wait 500 ms before
        // setting the state to true.
        3 -> {
            delay(500)
            state.value = true
        }

        else -> {
            delay(500)
            // Read without using the value
            frameSize
            state.value = true
        }
    }
}
