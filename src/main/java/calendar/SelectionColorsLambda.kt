/*
 * Packs an int kind and two stored values into one composable callable whose behavior switches on
 * kind. It casts both the stored values and the passed values to the types that branch expects.
 */
package calendar

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import entries.Entry
import entries.EntryItem

class SelectionColorsLambda(val kind: Int, val first: Any, val second: Any) {
    // Kind 0 provides the selection colors to the content; other kinds compare both arguments with the stored items.
    @Composable
    operator fun invoke(captured: Any?, captured1: Any?): Any = when (kind) {
        // The passed arguments are ignored in this branch, and the result is Unit once content has
        // run with the provided colors.
        0 -> {
            val colors = first as TextSelectionColors
            val content = second as @Composable () -> Unit
            CompositionLocalProvider(LocalTextSelectionColors provides colors) {
                content()
            }
            Unit
        }

        else -> {
            // A value of any other type fails its cast with ClassCastException. The Boolean result
            // is true only when each passed Entry equals its stored counterpart, so a match on one
            // pair alone gives false.
            val oldColors = first as EntryItem
            val newColors = second as EntryItem
            val firstEntry = captured as Entry
            val secondEntry = captured1 as Entry
            firstEntry == oldColors && secondEntry == newColors
        }
    }
}
