package app.compose.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

// Moved from ModifierExtensions.kt (which is not in the build yet); the bracketing and the
// semantics are what ComposeMlHelpers.concatWithChar and RecordMapper (kind 5) do.

/** Builds a semantics tag from [s], replacing its "." with each non-empty id wrapped in brackets. */
fun Modifier.semanticsWithIds(s: String, id: String, innerId: String): Modifier {
    // The trailing dot is a placeholder replaced by the bracketed id. For example, "row" with id
    // "5" gives "row[5]".
    var prefix = "$s."
    for (p in arrayOf(id, innerId)) {
        val suffix = if (p.isNotEmpty()) "[$p]" else ""
        prefix = prefix.replace(".", suffix)
    }
    val tag = prefix
    return semantics(mergeDescendants = false) {
        contentDescription = tag
        // Used for UI testing
        testTag = tag
    }
}
