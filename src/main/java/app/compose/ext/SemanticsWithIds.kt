package app.compose.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

// Moved from ModifierExtensions.kt (which is not in the build yet); the bracketing and the
// semantics are what ComposeMlHelpers.concatWithChar and RecordMapper (kind 5) do.

/** Builds a semantics tag from [s], appending each non-empty id wrapped in brackets. */
fun Modifier.semanticsWithIds(s: String, id: String, innerId: String): Modifier {
    // Each non-empty id is appended in brackets. For example, "row" with id
    // "5" gives "row[5]".
    var prefix = s
    for (p in arrayOf(id, innerId)) {
        val suffix = if (p.isNotEmpty()) "[$p]" else ""
        prefix += suffix
    }
    val tag = prefix
    return semantics(mergeDescendants = false) {
        contentDescription = tag
        // Used for UI testing
        testTag = tag
    }
}
