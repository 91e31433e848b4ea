/*
 * Wraps a suspending delegate and picks by variant what a call returns: Unit with the delegate's
 * result dropped, the delegate's own result after a flag is set on it, or an edited copy of the
 * input preferences.
 */
package app.sheets

import androidx.datastore.preferences.core.MutablePreferences

class DelegatingScopeAction(
    private val delegate: suspend (Any?) -> Any?,
    private val variant: Int,
) {
    suspend operator fun invoke(value: Any?): Any? = when (variant) {
        0, 1 -> {
            delegate(value)
            Unit
        }
        2 -> {
            // Variant 2 needs the delegate to return MutablePreferences, since any other result
            // fails this cast.
            val updated = delegate(value) as MutablePreferences
            updated.b.b.set(true)
            updated
        }
        3 -> {
            // the delegate edits a fresh copy, which is returned
            val copy = MutablePreferences(
                (value as MutablePreferences).asMap().toMutableMap(), false
            )
            delegate(copy)
            copy
        }
        else -> {
            delegate(value)
            Unit
        }
    }
}
