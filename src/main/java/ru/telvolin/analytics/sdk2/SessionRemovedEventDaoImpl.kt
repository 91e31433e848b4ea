/*
 * Room-backed store for the session_with_removed_event table, whose rows hold a sessionId, a
 * sessionIndex and a countRemoved. Writes run through CoroutinesRoom.execute with its transaction
 * flag set, or through withTransaction. Reads run without that flag, each with a new
 * CancellationSignal. The two adapters bind entity fields to their statements: inserts replace a
 * conflicting row, and deletes match on sessionIndex.
 */
package ru.telvolin.analytics.sdk2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class SessionRemovedEventDaoImpl(val __db: RoomDatabase) : BatchWriter {
    override suspend fun appendChunk(eb: AppMetaSource) {
        CoroutinesRoom.execute(__db, true, InsertEventCallable(this, eb))
    }
    val insertionAdapter: EntityInsertionAdapter<AppMetaSource> = SessionRemovedEventInsertAdapter(__db)
    val deletionAdapter: EntityDeletionOrUpdateAdapter<AppMetaSource> = SessionRemovedEventDeleteAdapter(__db)

    // The deletion runs in an explicit transaction inside the callable.
    override suspend fun appendChunkCont(b: AppMetaSource) = CoroutinesRoom.execute(__db, true, Callable { __db.beginTransaction(); try { deletionAdapter.handle(b); __db.setTransactionSuccessful() } finally { __db.endTransaction() } })

    /**
     * Runs the interface's default body inside withTransaction, so the database work it does
     * commits or rolls back as one.
     */
    override suspend fun appendWithOffset(s: String, i: Int) {
        __db.withTransaction { super.appendWithOffset(s, i) }
    }

    /**
     * Same wrapping as appendWithOffset, applied to the whole list.
     */
    override suspend fun appendAll(list: ArrayList<AppMetaSource>) {
        __db.withTransaction { super.appendAll(list) }
    }

    override suspend fun flush(): List<AppMetaSource> {
        // Takes no bind arguments and returns every row of the table.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_event", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, signal, SessionListQuery(this, query))
    }

    override suspend fun fetchCount(s: String): AppMetaSource? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM session_with_removed_event WHERE sessionId =?", 1)
        query.bindString(1, s)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, signal, SessionRowQuery(this, query))
    }

    class SessionRemovedEventInsertAdapter(db: RoomDatabase) : EntityInsertionAdapter<AppMetaSource>(db) {
        /**
         * nullif stores NULL when sessionIndex is 0: index 0 is written as NULL, and index 3 as 3.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `session_with_removed_event` (`sessionId`,`sessionIndex`,`countRemoved`) VALUES (?,nullif(?, 0),?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AppMetaSource) {
            statement.bindString(1, entity.sessionId)
            statement.bindLong(2, entity.sessionIndex.toLong())
            statement.bindLong(3, entity.countRemoved.toLong())
        }
    }

    class SessionRemovedEventDeleteAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<AppMetaSource>(db) {
        /**
         * A NULL sessionIndex never equals ?, so deleting an entity whose sessionIndex is 0
         * removes no row inserted by the adapter above.
         */
        override fun createQuery(): String = "DELETE FROM `session_with_removed_event` WHERE `sessionIndex` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AppMetaSource) {
            statement.bindLong(1, entity.sessionIndex.toLong())
        }
    }
}
