/*
 * Acts as a one-argument callback whose meaning depends on mode. Mode 0 treats the argument as a
 * TextFieldValue, stores it in the shared state and passes its text on. Any other mode treats the
 * argument as a LazyListScope, passes the scope on, then appends one item drawn by
 * MtsContentLambda over the same state.
 */
package controls.mts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue

class TextInputHandler(private val mode: Int, private val state: MutableState<TextFieldValue>, private val callback: (Any) -> Unit) : (Any) -> Unit {
    private fun handleStringInput(value: Any) {
        // The cast throws ClassCastException when the argument's type does not match the mode.
        val input = value as TextFieldValue
        state.value = input
        callback(input.text)
    }

    private fun handleListScopeInput(value: Any) {
        val scope = value as LazyListScope
        // The callback runs before the item is added, so any items it puts into the scope come
        // before this one.
        callback(scope)
        @Suppress("UNCHECKED_CAST")
        scope.item(content = composableLambdaInstance(-1845827731, true, MtsContentLambda(state, 9)) as @Composable LazyItemScope.() -> Unit)
    }

    override fun invoke(value: Any) = when (mode) {
        0 -> handleStringInput(value)
        else -> handleListScopeInput(value)
    }
}
