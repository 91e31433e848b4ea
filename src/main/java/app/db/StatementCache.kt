/*
 * Caches statements by identifier and closes a statement only when the LRU evicts it for space,
 * not when it is removed or replaced by key.
 */
package app.db

import android.util.LruCache

class StatementCache(size: Int) : LruCache<Int, SqlBinder>(size) {

    override fun entryRemoved(evicted: Boolean, key: Int, oldValue: SqlBinder, newValue: SqlBinder?) {
        if (evicted) oldValue.close()
    }
}
