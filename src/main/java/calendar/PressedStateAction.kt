/*
 * Callback that sets a shared pressed flag from an action code, and changes it only when pressable
 * is true.
 */
package calendar

import androidx.compose.runtime.MutableState

internal class PressedStateAction(val pressable: Boolean, val pressed: MutableState<Boolean>, val action: Int) : Function0<Unit> {
    override fun invoke() {
        // Codes 0 and 2 press; 1 and any other value release.
        when (action) {
            0 -> if (pressable) pressed.value = true
            1 -> if (pressable) pressed.value = false
            2 -> if (pressable) pressed.value = true
            else -> if (pressable) pressed.value = false
        }
    }
}
