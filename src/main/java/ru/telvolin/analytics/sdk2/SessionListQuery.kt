/*
 * Runs a Room query against the DAO's database and maps every row to an AppMetaSource, built from
 * its sessionId, sessionIndex and countRemoved columns.
 */
package ru.telvolin.analytics.sdk2

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

class SessionListQuery(private val database: SessionRemovedEventDaoImpl, private val query: RoomSQLiteQuery) : Callable<List<AppMetaSource>> {

    override fun call(): List<AppMetaSource> {
        val rawQuery = database.__db.query(query)
        val list: ArrayList<AppMetaSource>
        try {
            val columnIndex = androidx.room.util.getColumnIndex(rawQuery, "sessionId")
            val indexOf2 = androidx.room.util.getColumnIndex(rawQuery, "sessionIndex")
            val indexOf3 = androidx.room.util.getColumnIndex(rawQuery, "countRemoved")
            // The list is sized to the row count, so it is allocated once.
            list = ArrayList(rawQuery.count)
            while (rawQuery.moveToNext()) {
                list.add(AppMetaSource(rawQuery.getString(columnIndex), rawQuery.getInt(indexOf2), rawQuery.getInt(indexOf3)))
            }
        }
        finally {
            // The cursor is closed and the query released even when reading fails, so each
            // instance should be called only once.
            rawQuery.close()
            query.release()
        }
        return list
    }
}
