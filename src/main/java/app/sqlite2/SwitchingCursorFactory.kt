/*
 * Chooses cursor creation by kind. For kind 0, target receives a SequentialTaskQueue wrapped
 * around the query, and then a standard SQLiteCursor is built. For any other kind, all four
 * arguments are passed to target and its result is used as the cursor.
 */
package app.sqlite2

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import sqlite.SqlStatementProvider

class SwitchingCursorFactory(
    val target: Any,
    val kind: Int
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase,
        masterQuery: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor = when (kind) {
        0 -> {
            // target is cast without checking it against kind, so a mismatched pair throws
            // ClassCastException only when a cursor is created.
            val provider = target as SqlStatementProvider
            provider.bindTo(SequentialTaskQueue(query))
            SQLiteCursor(masterQuery, editTable, query)
        }
        else -> {
            val fn = target as androidx.compose.ui.text.platform.a_2
            fn.invoke(db, masterQuery, editTable, query) as Cursor
        }
    }
}
