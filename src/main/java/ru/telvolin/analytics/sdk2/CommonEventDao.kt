/*
 * Stores analytics events as rows of the `common_events` table through Room, with each event
 * serialized to a blob by `converter` and its flags kept as 0/1 integers. Writes go through
 * reusable insert, delete and update adapters or shared statements, and each write runs inside its
 * own transaction on Room's coroutine executor. Reads build a one-shot `RoomSQLiteQuery`, map each
 * cursor row back into a `CommonEventEntity`, then close the cursor and release the query. Several
 * multi-step operations reuse the default bodies from `EventStorage` and wrap them in
 * `withTransaction`, so their steps commit or roll back together. `observeEventCounts` instead
 * returns a Flow that re-runs its count whenever the table changes.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [EventStorage] backed by the `common_events` table.
 */
class CommonEventDao(
    val db: RoomDatabase
) : EventStorage {

    /**
     * Serializes the `event` column: `toBytes` on every insert and update, and `fromBytes` when
     * rows are read back.
     */
    val converter = EventSerializer

    /**
     * The adapters and shared statements are built once per DAO and reused by every call, so each
     * SQL string is compiled once and its statement is recycled.
     */
    val insertAdapter = EventInsertAdapter(db, this)
    val deleteAdapter = EventDeleteAdapter(db)
    val updateAdapter = EventUpdateAdapter(db, this)

    val resetSendingQuery = ResetSendingQuery(db)
    val deleteAllQuery = DeleteAllQuery(db)
    val deleteOversizedQuery = DeleteOversizedQuery(db)

    inner class EventInsertAdapter(
        db: RoomDatabase,
        private val dao: CommonEventDao
    ) :
        EntityInsertionAdapter<CommonEventEntity>(db) {
        override fun createQuery(): String {
            // `nullif(?, 0)` binds an eventId of 0 as NULL, so 0 means the row has no id yet; any
            // other id replaces the existing row with that id.
            return "INSERT OR REPLACE INTO `common_events` (`event`,`id`,`attempt_number`,`is_sending`,`is_oversized`) VALUES (?,nullif(?, 0),?,?,?)"
        }

        protected override fun bind(statement: SupportSQLiteStatement, entity: CommonEventEntity) {
            // The event goes into placeholder 1 as a blob, and the four other values follow in the
            // same order as the column list.
            val bytes: ByteArray = dao.converter.toBytes(entity.event)
            statement.bindBlob(1, bytes)
            statement.bindLong(2, entity.eventId.toLong())
            statement.bindLong(3, entity.attemptNumber.toLong())
            // Booleans are stored as 1 or 0 because SQLite has no boolean type; the readers map
            // any non-zero value back to true.
            statement.bindLong(4, (if (entity.isSending) 1 else 0).toLong())
            statement.bindLong(5, (if (entity.isOversized) 1 else 0).toLong())
        }
    }

    inner class EventDeleteAdapter(db: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<CommonEventEntity>(
            db
        ) {
        override fun createQuery(): String {
            // Only the id identifies the row to delete, so the entity's other fields are ignored.
            return "DELETE FROM `common_events` WHERE `id` = ?"
        }

        protected override fun bind(statement: SupportSQLiteStatement, entity: CommonEventEntity) {
            statement.bindLong(1, entity.eventId.toLong())
        }
    }

    inner class EventUpdateAdapter(
        db: RoomDatabase,
        private val dao: CommonEventDao
    ) :
        EntityDeletionOrUpdateAdapter<CommonEventEntity>(db) {
        override fun createQuery(): String {
            // Placeholder 6 is the WHERE id, bound to the same eventId as column 2, so an update
            // rewrites a row's fields but never moves it to another id.
            return "UPDATE OR REPLACE `common_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ?,`is_oversized` = ? WHERE `id` = ?"
        }

        protected override fun bind(statement: SupportSQLiteStatement, entity: CommonEventEntity) {
            val bytes: ByteArray = dao.converter.toBytes(entity.event)
            statement.bindBlob(1, bytes)
            statement.bindLong(2, entity.eventId.toLong())
            statement.bindLong(3, entity.attemptNumber.toLong())
            statement.bindLong(4, (if (entity.isSending) 1 else 0).toLong())
            statement.bindLong(5, (if (entity.isOversized) 1 else 0).toLong())
            // An entity whose id matches no row changes nothing.
            statement.bindLong(6, entity.eventId.toLong())
        }
    }

    inner class ResetSendingQuery(db: RoomDatabase) :
        SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            // Clears every sending flag at once, so rows marked as in flight become eligible for
            // `getEventsBatch` again.
            return "UPDATE common_events SET is_sending = 0 WHERE is_sending = 1"
        }
    }

    inner class DeleteAllQuery(db: RoomDatabase) :
        SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            return "DELETE FROM common_events"
        }
    }

    inner class DeleteOversizedQuery(db: RoomDatabase) :
        SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            // Removes only the rows flagged oversized; the rest are kept.
            return "DELETE FROM common_events WHERE is_oversized = 1"
        }
    }


    override suspend fun deleteEvent(event: CommonEventEntity) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                deleteAdapter.handle(event)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }


    override suspend fun insertEvent(event: CommonEventEntity): Long {
        return CoroutinesRoom.execute(db, true, Callable<Long> {
            db.beginTransaction()
            try {
                // Returns the rowid SQLite gave the inserted or replaced row, which is how a
                // caller learns the id generated for an eventId of 0.
                val insertedId = insertAdapter.insertAndReturnId(event)
                db.setTransactionSuccessful()
                insertedId
            } finally {
                db.endTransaction()
            }
        })
    }


    override suspend fun deleteOversizedEvents() {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            // The statement is acquired outside the transaction and released in the outer finally,
            // so it goes back to the pool even when the delete or the commit throws.
            val statement = deleteOversizedQuery.acquire()
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteOversizedQuery.release(statement)
            }
        })
    }


    override suspend fun deleteAndReturnOldest(): CommonEventEntity? {
        // `withTransaction` makes `deleteSmallestEvent` run as one unit, so its steps commit or
        // roll back together.
        return db.withTransaction { deleteSmallestEvent() }
    }


    override suspend fun getOversizedEvents(): List<CommonEventEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM common_events WHERE is_oversized = 1", 0)
        val signal = CancellationSignal()
        // The `false` runs this read outside a transaction, and the signal lets a cancelled
        // coroutine abort the query.
        return CoroutinesRoom.execute(db, false, signal, object : Callable<List<CommonEventEntity>> {
            override fun call(): List<CommonEventEntity> {
                val cursor: Cursor = androidx.room.util.query(db, query, false, null)
                try {
                    val eventIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "event")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val attemptIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "attempt_number")
                    val sendingIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_sending")
                    val oversizedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_oversized")
                    // The list is presized to the cursor's row count, so it does not grow while
                    // rows are added.
                    val result = ArrayList<CommonEventEntity>(cursor.count)

                    while (cursor.moveToNext()) {
                        // `fromBytes` reverses the `toBytes` used by the insert and update
                        // adapters.
                        val event = converter.fromBytes(cursor.getBlob(eventIndex))
                        val id = cursor.getLong(idIndex)
                        val attempt = cursor.getLong(attemptIndex)
                        val sending = cursor.getInt(sendingIndex) != 0
                        val oversized = cursor.getInt(oversizedIndex) != 0

                        result.add(CommonEventEntity(event, id, attempt, sending, oversized))
                    }
                    return result
                } finally {
                    cursor.close()
                    // The cursor is closed before the query is released, and both happen in
                    // finally, so a failed mapping still frees them.
                    query.release()
                }
            }
        })
    }


    override suspend fun getFirstEvent(): CommonEventEntity? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM common_events WHERE id = (SELECT MIN(id) FROM common_events)",
            0
        )
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, object : Callable<CommonEventEntity?> {
            override fun call(): CommonEventEntity? {
                val cursor: Cursor = androidx.room.util.query(db, query, false, null)
                try {
                    val eventIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "event")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val attemptIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "attempt_number")
                    val sendingIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_sending")
                    val oversizedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_oversized")

                    return if (cursor.moveToFirst()) {
                        val event = converter.fromBytes(cursor.getBlob(eventIndex))
                        val id = cursor.getLong(idIndex)
                        val attempt = cursor.getLong(attemptIndex)
                        val sending = cursor.getInt(sendingIndex) != 0
                        val oversized = cursor.getInt(oversizedIndex) != 0
                        CommonEventEntity(event, id, attempt, sending, oversized)
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        })
    }


    override suspend fun insertEvents(items: ArrayList<CommonEventEntity>) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                // All items go in within one transaction: if any insert throws, `endTransaction`
                // runs without success being set and none of them are kept.
                insertAdapter.insert(items)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }


    override suspend fun loadEventsForSending(sendBatchSize: Int): List<CommonEventEntity> {
        // Reuses `EventStorage`'s default body but runs it inside a single Room transaction.
        return db.withTransaction { super@CommonEventDao.loadEventsForSending(sendBatchSize) }
    }


    suspend fun updateEvents(items: ArrayList<CommonEventEntity>) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                // Each item is updated by its own id, and items whose ids match no row change
                // nothing.
                updateAdapter.handleMultiple(items)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }


    override suspend fun insertWithLimit(event: CommonEventEntity, maxEventsCount: Int): Map<String, Int> {
        // The inherited insert-and-trim steps run in one transaction, so the insert and the limit
        // check commit or roll back together.
        return db.withTransaction { super@CommonEventDao.insertWithLimit(event, maxEventsCount) }
    }


    override suspend fun resetSendingStatus() {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            val statement = resetSendingQuery.acquire()
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                resetSendingQuery.release(statement)
            }
        })
    }


    override suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        // Wraps the inherited default in a transaction so that it runs as one unit.
        return db.withTransaction { super@CommonEventDao.deleteOversizedAndCountBySession() }
    }


    suspend fun deleteEvents(items: ArrayList<CommonEventEntity>) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                deleteAdapter.handleMultiple(items)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /** Marks the events as being sent; they stay stored. */
    override suspend fun markSending(ids: ArrayList<Long>) {
        // The callable runs in a write transaction through Room's coroutine executor, like the
        // other writes here.
        CoroutinesRoom.execute(db, true, MarkEventsSendingCallable(ids, this))
    }

    override suspend fun deleteEventsByIds(ids: ArrayList<Long>) {
        CoroutinesRoom.execute(db, true, CommonEventsDeleter(ids, this))
    }


    override suspend fun getEventsBatch(limit: Int): List<CommonEventEntity> {
        // Returns only rows that are not being sent, oldest id first; for example, limit 50 with
        // 80 waiting rows returns the 50 lowest ids.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM common_events WHERE is_sending = 0 ORDER BY id ASC LIMIT ?",
            1
        )
        // The limit fills the single `?` that the acquire call reserved with its argument count of
        // 1.
        query.bindLong(1, limit.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, object : Callable<List<CommonEventEntity>> {
            override fun call(): List<CommonEventEntity> {
                val cursor: Cursor = androidx.room.util.query(db, query, false, null)
                try {
                    val eventIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "event")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val attemptIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "attempt_number")
                    val sendingIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_sending")
                    val oversizedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_oversized")
                    val result = ArrayList<CommonEventEntity>(cursor.count)

                    while (cursor.moveToNext()) {
                        val event = converter.fromBytes(cursor.getBlob(eventIndex))
                        val id = cursor.getLong(idIndex)
                        val attempt = cursor.getLong(attemptIndex)
                        val sending = cursor.getInt(sendingIndex) != 0
                        val oversized = cursor.getInt(oversizedIndex) != 0

                        result.add(CommonEventEntity(event, id, attempt, sending, oversized))
                    }
                    return result
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        })
    }


    override fun observeEventCounts(): Flow<Int> {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events WHERE is_sending = 0", 0)
        // Room re-runs the callable and emits a new value each time `common_events` is
        // invalidated, so subscribers see the count of waiting events change.
        return CoroutinesRoom.createFlow(
            db,
            false,
            arrayOf("common_events"),
            object : Callable<Int> {
                override fun call(): Int {
                    val cursor: Cursor = androidx.room.util.query(db, query, false, null)
                    try {
                        // A cursor with no row yields 0 rather than throwing.
                        return if (cursor.moveToFirst()) cursor.getInt(0) else 0
                    } finally {
                        cursor.close()
                    }
                }

                // The same query object serves every re-run of `call`, so it is released here,
                // when the callable is finalized, rather than after each emission.
                fun finalize() {
                    query.release()
                }
            })
    }


    override suspend fun getEventsCount(): Int {
        // Counts every row, including those marked as sending, unlike `observeEventCounts`.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM common_events", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable<Int> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                query.release()
            }
        })
    }
}
