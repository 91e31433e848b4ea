package database

import androidx.datastore.preferences.core.emptyPreferences

/**
 * Kind 0 answers a corrupt preferences file with empty preferences; kind 1 gives the migrations
 * to run when the store opens, of which there are none.
 */
class DataStoreCallback(val holder: DataStoreHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> emptyPreferences()
        else -> emptyList<Any?>()
    }
}
