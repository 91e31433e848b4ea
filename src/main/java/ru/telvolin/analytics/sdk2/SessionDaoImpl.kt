/*
 * Hand-written Room data access for the session table. saveSession upserts one row through
 * SessionInsertAdapter inside a write transaction, and getSession reads back the row with the
 * highest sessionIndex. Both go through CoroutinesRoom.execute, so the blocking database work runs
 * as a suspend call.
 */
package ru.telvolin.analytics.sdk2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SessionDaoImpl(
    private val db: RoomDatabase
) : SessionDataSource {

    private val insertAdapter = SessionInsertAdapter(db)
    private val deleteAdapter = SessionDeleteAll(db)

    override suspend fun saveSession(session: SessionEntity) {
        // The true flag marks this block as a transaction for Room's executor choice.
        CoroutinesRoom.execute(db, true) {
            // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
            // failed insert is rolled back.
            db.beginTransaction()
            try {
                insertAdapter.insert(session)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }

    override suspend fun getSession(): SessionEntity? {
        // The query has no bind arguments, hence 0. Ordering by sessionIndex descending with LIMIT
        // 1 picks the latest session.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY sessionIndex DESC LIMIT 1", 0)
        // The signal lets cancelling the calling coroutine cancel the running query.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        val _result = CoroutinesRoom.execute(db, false, _cancellationSignal, java.util.concurrent.Callable<SessionEntity?> {
            val _cursor = db.query(_statement)
            try {
                // Throws if the table lacks the column, rather than reading a wrong index.
                val _cursorIndexOfSessionIndex = androidx.room.util.getColumnIndexOrThrow(_cursor, "sessionIndex")
                val _cursorIndexOfSessionCountForDevice =
                    androidx.room.util.getColumnIndexOrThrow(_cursor, "sessionCountForDevice")
                val _result: SessionEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpSessionIndex: Int
                    _tmpSessionIndex = _cursor.getInt(_cursorIndexOfSessionIndex)
                    val _tmpSessionCountForDevice: Long
                    _tmpSessionCountForDevice = _cursor.getLong(_cursorIndexOfSessionCountForDevice)
                    _result = SessionEntity(_tmpSessionIndex,_tmpSessionCountForDevice)
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                // Closing the cursor and releasing the pooled statement happen even when reading a
                // column throws.
                _cursor.close()
                _statement.release()
            }
        })
        return _result
    }

    class SessionInsertAdapter(
        db: RoomDatabase
    ) : EntityInsertionAdapter<SessionEntity>(db) {
        /**
         * OR REPLACE turns an insert that conflicts on a unique key into an overwrite of the
         * existing row.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `session` (`sessionIndex`,`sessionCountForDevice`) VALUES (?,?)"

        override fun bind(
            statement: SupportSQLiteStatement,
            entity: SessionEntity
        ) {

            // Bind positions are 1-based and follow the column order in createQuery, and the Int
            // index is widened to Long for bindLong.
            statement.bindLong(1, entity.sessionIndex.toLong())
            statement.bindLong(2, entity.sessionCountForDevice)
        }

    }

    class SessionDeleteAll(
        db: RoomDatabase
    ) : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            // Deletes every row in the session table, as there is no WHERE clause.
            val _query: String = "DELETE FROM session"
            return _query
        }
    }

}
