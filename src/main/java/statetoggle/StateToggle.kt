package statetoggle

import androidx.compose.runtime.MutableState

/** A click that turns a remembered flag over (a stage card opened or closed); [kind] is the caller's site. */
class StateToggle(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
