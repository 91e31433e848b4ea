/*
 * Wraps a Cursor so each column read returns null for SQL NULL instead of the cursor's default,
 * and next advances one row and wraps the cursor's answer in a QueryValue.
 */
package app.db

import android.database.Cursor
import app.value.QueryValue

class CursorValues(private val cursor: Cursor) {

    fun getString(index: Int): String? =
        if (cursor.isNull(index)) null else cursor.getString(index)

    fun getLong(index: Int): Long? =
        if (cursor.isNull(index)) null else cursor.getLong(index)

    /**
     * Booleans are stored as integers, and only 1 reads as true, so a stored 2 reads as false.
     */
    fun getBoolean(index: Int): Boolean? =
        if (cursor.isNull(index)) null else cursor.getLong(index) == 1L

    operator fun next(): QueryValue<Boolean> = QueryValue(cursor.moveToNext())
}
