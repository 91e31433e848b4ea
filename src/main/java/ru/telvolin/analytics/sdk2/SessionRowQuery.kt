/*
 * Runs a Room query and maps only its first row to an AppMetaSource, returning null when the query
 * yields no rows.
 */
package ru.telvolin.analytics.sdk2

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

class SessionRowQuery(private val database: SessionRemovedEventDaoImpl, private val query: RoomSQLiteQuery) : Callable<AppMetaSource?> {

    override fun call(): AppMetaSource? {
        val rawQuery = database.__db.query(query)
        try {
            val columnIndex = androidx.room.util.getColumnIndex(rawQuery, "sessionId")
            val indexOf2 = androidx.room.util.getColumnIndex(rawQuery, "sessionIndex")
            val indexOf3 = androidx.room.util.getColumnIndex(rawQuery, "countRemoved")

            if (rawQuery.moveToFirst()) {
                return AppMetaSource(rawQuery.getString(columnIndex), rawQuery.getInt(indexOf2), rawQuery.getInt(indexOf3))
            }
            return null
        }
        finally {
            // This runs on both the return path and the exception path and releases the query, so
            // call should be made only once per instance.
            rawQuery.close()
            query.release()
        }
    }
}
