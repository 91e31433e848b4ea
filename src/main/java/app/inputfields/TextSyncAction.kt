/*
 * Copies a string state into a TextFieldValue state when invoked. Kind 0 replaces the field's text
 * and moves the cursor to the end, and other kinds pass both states to initializeState.
 */
package app.inputfields

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import pages.callerid.initializeState

internal class TextSyncAction(
    private val sourceState: MutableState<String>,
    private val targetState: MutableState<TextFieldValue>,
    private val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The write is skipped when the texts already match, so the field's current
                // selection is kept.
                if (sourceState.value != targetState.value.text) {
                    // For example, source "abc" gives TextRange(3), a collapsed cursor after the
                    // last character.
                    val newValue = TextFieldValue(
                        text = sourceState.value,
                        selection = TextRange(sourceState.value.length)
                    )
                    targetState.value = newValue
                }
            }

            else -> {
                initializeState(sourceState, targetState)
            }
        }
    }
}
