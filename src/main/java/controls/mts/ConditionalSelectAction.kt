/*
 * Runs as a no-argument callback that starts a dummy checkout with all the shared states only when
 * the selected value equals this action's type, and otherwise runs the fallback.
 */
package controls.mts

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ConditionalSelectAction(val selectedState: MutableState<Any?>, val type: kotlin.String, val fallback: () -> Unit, val checkoutState: MutableState<Any?>, val statusState: MutableState<Any?>, val scope: CoroutineScope, val resultState: MutableState<Any?>, val floatState: MutableFloatState) : () -> Unit {
    override fun invoke() {
        selectedState.apply {
            // The check uses equals on an Any? value, so a null selection, or a value that is not
            // an equal String, always takes the fallback.
            if (value == type) dummyStartCheckout(
                selectedState,
                type,
                checkoutState,
                statusState,
                scope,
                resultState,
                floatState,
                true
            ) else fallback()
        }
    }
}
