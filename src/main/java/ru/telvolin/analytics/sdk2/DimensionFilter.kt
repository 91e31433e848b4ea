/*
 * Both returned maps keep each key in its original case, and the early returns skip building a
 * lowercase key set when there is nothing to split or nothing to remove.
 */
package ru.telvolin.analytics.sdk2

import java.util.Locale

// Splits the map into entries kept and entries whose keys match keysToRemove, ignoring case
fun Map<String, Any?>.partition(
    keysToRemove: List<String>
): PartitionedParams {

    // An empty receiver yields the shared EMPTY result whatever keysToRemove holds.
    if (isEmpty()) {
        return PartitionedParams.EMPTY
    }
    if (keysToRemove.isEmpty()) {
        return PartitionedParams(remaining = this, removed = emptyMap())
    }

    // Locale.ROOT keeps the lowercasing independent of the device locale, so both sides fold the
    // same way.
    val removeSet = keysToRemove.asSequence()
        .map { it.lowercase(Locale.ROOT) }
        .toSet()

    val kept = mutableMapOf<String, Any?>()
    val removed = mutableMapOf<String, Any?>()

    for ((key, value) in this) {
        // Only the comparison is lowercased: with keysToRemove ["UserId"], the entry "userID"
        // lands in removed under "userID".
        val lowerKey = key.lowercase(Locale.ROOT)
        if (lowerKey in removeSet) {
            removed[key] = value
        } else {
            kept[key] = value
        }
    }
    return PartitionedParams(remaining = kept.toMap(), removed = removed.toMap())
}
