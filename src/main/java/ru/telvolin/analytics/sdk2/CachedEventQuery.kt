/*
 * Runs the sid lookup statement built by CachedEventDaoImpl and maps every cursor row to a
 * CachedEventEntity, decoding the stored event blob through the DAO's converter.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import java.util.concurrent.Callable

internal class CachedEventQuery(
    private val dao: CachedEventDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<List<CachedEventEntity>> {
    override fun call(): List<CachedEventEntity> {
        val _cursor: Cursor = androidx.room.util.query(dao.database, query, false, null)
        try {
            // Column indexes are resolved once by name; a missing column throws before any row is
            // read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sid")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            // Presized to the row count, so adding rows never regrows the list.
            val _result: MutableList<CachedEventEntity> = ArrayList<CachedEventEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: CachedEventEntity
                val _tmpLocalId: Long
                _tmpLocalId = _cursor.getLong(_cursorIndexOfId)
                val _tmpSessionId: String
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpEvent: InternalEvent
                val _tmp_1: ByteArray
                _tmp_1 = _cursor.getBlob(_cursorIndexOfEvent)
                // The blob is decoded per row; a decoding failure escapes call, and the finally
                // block still runs.
                _tmpEvent = dao.converter.fromBytes(_tmp_1)
                _item = CachedEventEntity(_tmpLocalId,_tmpSessionId,_tmpTimeStamp,_tmpEvent)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the query here means each statement serves only one
            // call.
            _cursor.close()
            query.release()
        }
    }
}
