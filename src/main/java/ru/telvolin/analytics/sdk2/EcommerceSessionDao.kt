/*
 * Keeps rows of session_with_removed_ecommerce (a session id, a session index and a removal count)
 * through Room. Each read builds a RoomSQLiteQuery, runs it through CoroutinesRoom.execute with a
 * CancellationSignal and maps the cursor into SessionWithRemovedEcommerceEntity. Each write goes
 * through the insertion or deletion adapter inside a transaction. The two append methods wrap the
 * ChunkWriter default bodies in db.withTransaction, so their work commits or rolls back as one
 * unit.
 */
package ru.telvolin.analytics.sdk2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.ArrayList
import java.util.concurrent.Callable

class EcommerceSessionDao(__db: RoomDatabase) : ChunkWriter {
    val db: RoomDatabase = __db
    val insertionAdapter: InsertionAdapter = InsertionAdapter(__db)
    val deletionAdapter: DeletionAdapter = DeletionAdapter(__db)

    override suspend fun loadChunk(sessionId: String): SessionWithRemovedEcommerceEntity? {
        // The 1 is the number of bound arguments. The acquired query comes from a shared pool and
        // must be released, which the finally block does.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_ecommerce WHERE sessionId =?", 1)
        statement.bindString(1, sessionId)
        val cancellationSignal = CancellationSignal()
        // Passing false opens no transaction for this read. Cancelling the calling coroutine
        // triggers the CancellationSignal, which aborts the running query.
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable<SessionWithRemovedEcommerceEntity?> {
            val cursor = query(db, statement, false, null)
            try {
                val sessionIdIndex = getColumnIndexOrThrow(cursor, "sessionId")
                val sessionIndexIndex = getColumnIndexOrThrow(cursor, "sessionIndex")
                val countRemovedIndex = getColumnIndexOrThrow(cursor, "countRemoved")
                // Only the first matching row is read, and no match yields null.
                if (cursor.moveToFirst()) {
                    SessionWithRemovedEcommerceEntity(
                        cursor.getString(sessionIdIndex),
                        cursor.getInt(sessionIndexIndex),
                        cursor.getInt(countRemovedIndex)
                    )
                } else {
                    null
                }
            } finally {
                cursor.close()
                // The statement is released after the cursor is closed, which returns the query
                // object to the pool.
                statement.release()
            }
        })
    }

    override suspend fun storeChunk(entUnit: SessionWithRemovedEcommerceEntity) {
        // Passing true sends the callable down Room's transaction path, and the explicit begin and
        // end nest inside it. If insert throws, setTransactionSuccessful is skipped, so
        // endTransaction rolls the insert back.
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(entUnit)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        })
    }

    override suspend fun appendChunk(sessionId: String, sequenceNumber: Int) {
        db.withTransaction {
            super.appendChunk(sessionId, sequenceNumber)
        }
    }

    override suspend fun appendAllChunks(chunks: ArrayList<SessionWithRemovedEcommerceEntity>) {
        db.withTransaction {
            super.appendAllChunks(chunks)
        }
    }

    override suspend fun deleteChunk(sessions: SessionWithRemovedEcommerceEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // The delete matches on sessionIndex alone, so every row with that index is
                // removed, whatever its sessionId.
                deletionAdapter.handle(sessions)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        })
    }

    override suspend fun flushChunks(): List<SessionWithRemovedEcommerceEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_ecommerce", 0)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable<List<SessionWithRemovedEcommerceEntity>> {
            val cursor = query(db, statement, false, null)
            try {
                val sessionIdIndex = getColumnIndexOrThrow(cursor, "sessionId")
                val sessionIndexIndex = getColumnIndexOrThrow(cursor, "sessionIndex")
                val countRemovedIndex = getColumnIndexOrThrow(cursor, "countRemoved")
                // The list is presized from cursor.count so it does not grow while filling. An
                // empty table gives an empty list, never null.
                val result = ArrayList<SessionWithRemovedEcommerceEntity>(cursor.count)
                // Every row is read and none is deleted.
                while (cursor.moveToNext()) {
                    val sessionId: String = cursor.getString(sessionIdIndex)
                    val sessionIndex = cursor.getInt(sessionIndexIndex)
                    val countRemoved = cursor.getInt(countRemovedIndex)
                    result.add(SessionWithRemovedEcommerceEntity(sessionId, sessionIndex, countRemoved))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    class InsertionAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<SessionWithRemovedEcommerceEntity>(database) {

        public override fun bind(statement: SupportSQLiteStatement, entity: SessionWithRemovedEcommerceEntity) {
            statement.bindString(1, entity.sessionId)
            statement.bindLong(2, entity.sessionIndex.toLong())
            statement.bindLong(3, entity.countRemoved.toLong())
        }

        public override fun createQuery(): String {
            // nullif stores a sessionIndex of 0 as NULL. A row that clashes with an existing key
            // is replaced instead of failing.
            return "INSERT OR REPLACE INTO `session_with_removed_ecommerce` (`sessionId`,`sessionIndex`,`countRemoved`) VALUES (?,nullif(?, 0),?)"
        }
    }

    class DeletionAdapter(database: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<SessionWithRemovedEcommerceEntity>(database) {

        public override fun bind(statement: SupportSQLiteStatement, entity: SessionWithRemovedEcommerceEntity) {
            // Position 1 is the only placeholder in the DELETE below.
            statement.bindLong(1, entity.sessionIndex.toLong())
        }

        public override fun createQuery(): String {
            return "DELETE FROM `session_with_removed_ecommerce` WHERE `sessionIndex` = ?"
        }
    }
}
