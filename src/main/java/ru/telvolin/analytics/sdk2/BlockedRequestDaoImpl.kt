/*
 * Stores and reads blocked-request rows, each a request key with a blockUntil value, in the
 * blocked_requests table through Room, as the ConfigStorage implementation. Writes go through the
 * insertion adapter or the shared delete statement, each inside its own transaction that
 * CoroutinesRoom.execute runs with its transaction flag set to true. Reads bind one parameter, run
 * outside a transaction and map at most the first row. The two adapters are created once per DAO
 * instance and reused by every call.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class BlockedRequestDaoImpl(private val database: RoomDatabase) :
    ConfigStorage {

    private val __insertionAdapterOfBlockedRequest: EntityInsertionAdapter<BlockedRequest> =
        BlockedRequestInsertionAdapter(database)
    private val __deleteAdapterOfBlockedRequest: SharedSQLiteStatement =
        BlockedRequestDeleteAdapter(database)

    override suspend fun upsert(blockedRequest: BlockedRequest) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // setTransactionSuccessful must come before endTransaction; if insert throws, the
                // finally block ends the transaction without it and the write is rolled back.
                database.beginTransaction()
                try {
                    __insertionAdapterOfBlockedRequest.insert(blockedRequest)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    override suspend fun deleteById(requestKey: String) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // The statement is shared, so the outer finally hands it back through release even
                // when the transaction throws.
                val __stmt: SupportSQLiteStatement = __deleteAdapterOfBlockedRequest.acquire()
                __stmt.bindString(1, requestKey)
                try {
                    database.beginTransaction()
                    try {
                        // The affected-row count is ignored, so deleting a key that has no row
                        // finishes without error.
                        __stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __deleteAdapterOfBlockedRequest.release(__stmt)
                }
            }
        })
    }

    override suspend fun findById(requestKey: String): BlockedRequest? {
        val _sql = "SELECT * FROM blocked_requests WHERE requestKey = ?"
        // The argument count of 1 matches the single placeholder bound on the next line.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, requestKey)
        // The signal lets cancelling the calling coroutine abort a query that is still running.
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
            object : Callable<BlockedRequest?> {
                override fun call(): BlockedRequest? {
                    val _cursor: Cursor = query(database, _statement, false, null)
                    try {
                        // Both lookups throw if the result has no column of that name, which fails
                        // the read instead of returning a partial row.
                        val _cursorIndexOfRequestKey: Int =
                            getColumnIndexOrThrow(_cursor, "requestKey")
                        val _cursorIndexOfBlockUntil: Int =
                            getColumnIndexOrThrow(_cursor, "blockUntil")
                        // Only the first row is mapped; an empty result gives null.
                        return if (_cursor.moveToFirst()) {
                            val _result: BlockedRequest
                            val _tmpRequestKey: String
                            _tmpRequestKey = _cursor.getString(_cursorIndexOfRequestKey)
                            val _tmpBlockUntil: Long
                            _tmpBlockUntil = _cursor.getLong(_cursorIndexOfBlockUntil)
                            _result = BlockedRequest(_tmpRequestKey, _tmpBlockUntil)
                            _result
                        } else {
                            null
                        }
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            })
    }
}
