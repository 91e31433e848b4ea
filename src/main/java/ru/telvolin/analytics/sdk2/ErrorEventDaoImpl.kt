/*
 * Room data access object for the error_events table: it stores serialized error events as rows,
 * hands them out in batches, tracks which rows are in flight through is_sending, and trims the
 * table. Writes use the prepared adapters and shared statements declared as fields, and each runs
 * inside a transaction on Room's write path via CoroutinesRoom.execute. Reads run without a
 * transaction and can be cancelled. markSending flags rows, which hides them from loadBatches and
 * observeBatchCount, and resetSendingStatus clears every flag. loadBatchesForSending and
 * insertWithLimit reuse default bodies from EventBatchStore, wrapped in withTransaction.
 */
package ru.telvolin.analytics.sdk2

import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Implements EventBatchStore over one RoomDatabase. Every field below is built against that same
 * database, and every suspend method hands its work to CoroutinesRoom, so it runs off the caller's
 * thread.
 */
internal class ErrorEventDaoImpl(__db: RoomDatabase) : EventBatchStore {

    /**
     * Converts ErrorEventEntity.event to the blob stored in the event column and back. Insert,
     * update and loadBatches all depend on it, so its byte format must stay readable for rows
     * already stored.
     */
    val eventSerializer = EventSerializer

    val db: RoomDatabase = __db

    /**
     * Binds an entity to five placeholders in column order. An eventId of 0 becomes NULL through
     * nullif, so SQLite assigns a fresh id. Any other id is inserted as given, and OR REPLACE
     * first deletes a row that conflicts with it on a unique key.
     */
    val insertionAdapter = object : EntityInsertionAdapter<ErrorEventEntity>(__db) {
        public override fun bind(statement: SupportSQLiteStatement, entity: ErrorEventEntity) {
            statement.bindBlob(1, eventSerializer.toBytes(entity.event))
            statement.bindLong(2, entity.eventId)
            statement.bindLong(3, entity.attemptNumber)
            // Booleans are stored as 1 or 0, and loadBatches reads any non-zero value as true.
            statement.bindLong(4, if (entity.isSending) 1L else 0L)
            statement.bindLong(5, if (entity.isOversized) 1L else 0L)
        }

        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `error_events` (`event`,`id`,`attempt_number`,`is_sending`,`is_oversized`) VALUES (?,nullif(?, 0),?,?,?)"
    }

    /**
     * Rewrites every column of an existing row found by its id. Slot 6 is the WHERE key and slot 2
     * rebinds the same eventId, so an update never moves a row to another id.
     */
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<ErrorEventEntity>(__db) {
        public override fun bind(statement: SupportSQLiteStatement, entity: ErrorEventEntity) {
            statement.bindBlob(1, eventSerializer.toBytes(entity.event))
            statement.bindLong(2, entity.eventId)
            statement.bindLong(3, entity.attemptNumber)
            statement.bindLong(4, if (entity.isSending) 1L else 0L)
            statement.bindLong(5, if (entity.isOversized) 1L else 0L)
            statement.bindLong(6, entity.eventId)
        }

        public override fun createQuery(): String =
            "UPDATE OR REPLACE `error_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ?,`is_oversized` = ? WHERE `id` = ?"
    }

    val resetSendingStatement = object : SharedSQLiteStatement(__db) {
        // Rows flagged as sending are hidden from loadBatchesForSending and observeBatchCount, and this
        // makes them visible again.
        public override fun createQuery(): String = "UPDATE error_events SET is_sending = 0 WHERE is_sending = 1"
    }

    /**
     * Removes only the row with the smallest id. On an empty table MIN(id) is NULL, id = NULL
     * matches nothing, and the statement deletes no rows.
     */
    val deleteFirstStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String =
            "DELETE FROM error_events WHERE id = (SELECT MIN(id) FROM error_events)"
    }

    init {
        // Statement for clearing the table; no method keeps or uses it.
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM error_events"
        }
    }

    /**
     * Drops every row flagged is_oversized, whether or not it is currently flagged as sending.
     */
    val deleteOversizedStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String = "DELETE FROM error_events WHERE is_oversized = 1"
    }

    /**
     * Returns the row id SQLite used for the insert. For an entity with eventId 0 this is the
     * newly assigned id.
     */
    override suspend fun insertBatch(events: ErrorEventEntity): Long {
        return CoroutinesRoom.execute(db, true, object : Callable<Long> {
            override fun call(): Long {
                // setTransactionSuccessful is reached only when the insert returns. If the insert
                // throws, endTransaction in finally rolls it back; the other write methods follow
                // the same rule.
                db.beginTransaction()
                try {
                    val insertAndReturnId = insertionAdapter.insertAndReturnId(events)
                    db.setTransactionSuccessful()
                    return insertAndReturnId
                } finally {
                    db.endTransaction()
                }
            }
        })
    }

    override suspend fun resetSendingStatus() {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it goes back to its pool even when the update or the
                // transaction fails.
                val statement = resetSendingStatement.acquire()
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    resetSendingStatement.release(statement)
                }
            }
        })
    }

    override suspend fun loadBatchesForSending(): List<ErrorEventEntity> {
        // Uses the default body declared in EventBatchStore, in one transaction.
        return db.withTransaction { super@ErrorEventDaoImpl.loadBatchesForSending() }
    }

    override suspend fun loadBatches(): List<ErrorEventEntity> {
        // Returns only rows not flagged as sending, smallest id first. The query takes no
        // arguments, hence 0 bind slots.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM error_events WHERE is_sending = 0 ORDER BY id ASC", 0)
        // The signal lets cancellation of the calling coroutine cancel the running query, and
        // false keeps this read outside a transaction.
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, object : Callable<List<ErrorEventEntity>> {
            override fun call(): List<ErrorEventEntity> {
                val cursor = androidx.room.util.query(db, query, false, null)
                try {
                    // Column indexes are resolved by name once, before the loop. A missing column
                    // throws instead of reading the wrong field.
                    val eventIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "event")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val attemptNumberIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "attempt_number")
                    val isSendingIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_sending")
                    val isOversizedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "is_oversized")
                    // cursor.count presizes the list. With no matching rows the loop never runs
                    // and an empty list is returned.
                    val list = ArrayList<ErrorEventEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val blob = cursor.getBlob(eventIndex)
                        val event = eventSerializer.fromBytes(blob)
                        val id = cursor.getLong(idIndex)
                        val attemptNumber = cursor.getLong(attemptNumberIndex)
                        val isSending = cursor.getInt(isSendingIndex) != 0
                        val isOversized = cursor.getInt(isOversizedIndex) != 0
                        list.add(ErrorEventEntity(event, id, attemptNumber, isSending, isOversized))
                    }
                    return list
                } finally {
                    // The cursor is closed before the query object goes back to Room's pool. This
                    // happens on success and also when mapping a row throws.
                    cursor.close()
                    query.release()
                }
            }
        })
    }

    override suspend fun deleteOldest() {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                // Same acquire, transaction and release order as resetSendingStatus. See
                // deleteFirstStatement for the empty-table case.
                val statement = deleteFirstStatement.acquire()
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    deleteFirstStatement.release(statement)
                }
            }
        })
    }

    /**
     * Writes each entity's current fields over the row with the same id, all in one transaction.
     * An entity whose id matches no row changes nothing.
     */
    suspend fun updateBatches(events: ArrayList<ErrorEventEntity>) {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                db.beginTransaction()
                try {
                    updateAdapter.handleMultiple(events)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        })
    }

    /**
     * Runs the update adapter over the whole list in one transaction, so either every matching row
     * is rewritten or, on failure, none is.
     */
    suspend fun updateEvents(events: ArrayList<ErrorEventEntity>) {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                db.beginTransaction()
                try {
                    updateAdapter.handleMultiple(events)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        })
    }

    override suspend fun insertWithLimit(batch: ErrorEventEntity, maxCount: Int): Long {
        // Runs the default body from EventBatchStore inside withTransaction, so everything it
        // reads and writes commits or rolls back as one unit.
        return db.withTransaction { super@ErrorEventDaoImpl.insertWithLimit(batch, maxCount) }
    }

    /** Marks the events as being sent; they stay stored. */
    override suspend fun markSending(ids: ArrayList<Long>) {
        // MarkErrorEventsSendingTask receives the ids and this DAO, and it runs as the Callable on
        // Room's write path with inTransaction set to true.
        CoroutinesRoom.execute(db, true, MarkErrorEventsSendingTask(ids, this))
    }

    /** Deletes the events with these ids. */
    override suspend fun deleteByIds(ids: List<Long>) {
        // The SQL text depends on the list length, so the statement is compiled on each call
        // instead of kept as a shared field, and it is closed in finally.
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            val sql = StringBuilder("DELETE FROM error_events WHERE id IN (")
            // Writes one comma-separated placeholder per id. For ids [4, 9] the SQL becomes DELETE
            // FROM error_events WHERE id IN (?,?).
            androidx.room.util.appendPlaceholders(sql, ids.size)
            sql.append(")")
            val statement = db.compileStatement(sql.toString())
            // SQLite bind positions start at 1, so list index 0 binds to slot 1. In the example, 4
            // goes to slot 1 and 9 to slot 2.
            ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }

    override suspend fun deleteOversizedEvents() {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                val statement = deleteOversizedStatement.acquire()
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    deleteOversizedStatement.release(statement)
                }
            }
        })
    }

    override suspend fun countBatches(): Int {
        // Counts every row, including rows flagged as sending, unlike observeBatchCount.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, object : Callable<Int> {
            override fun call(): Int {
                val cursor = androidx.room.util.query(db, query, false, null)
                try {
                    // COUNT(*) yields one row, so the 0 fallback applies only to a cursor that has
                    // no rows.
                    return if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        })
    }

    /**
     * The flow reruns the callable each time Room reports a change to error_events, and each run
     * emits the count of rows not flagged as sending.
     */
    override fun observeBatchCount(): Flow<Int> {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM error_events WHERE is_sending = 0", 0)
        val tableNames = arrayOf("error_events")
        val callable = object : Callable<Int> {
            override fun call(): Int {
                // Only the cursor is closed on each run. The query object is reused by every
                // rerun, so it goes back to the pool in finalize, once the callable is no longer
                // reachable.
                val cursor = androidx.room.util.query(db, query, false, null)
                try {
                    return if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                }
            }

            protected fun finalize() {
                query.release()
            }
        }
        return CoroutinesRoom.createFlow(db, false, tableNames, callable)
    }

    /**
     * insert binds each item through the same adapter as insertBatch, with the same nullif id
     * rule. The single transaction makes the whole list land, or none of it.
     */
    override suspend fun insertAll(newItems: ArrayList<ErrorEventEntity>) {
        CoroutinesRoom.execute(db, true, object : Callable<Unit> {
            override fun call() {
                db.beginTransaction()
                try {
                    insertionAdapter.insert(newItems)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        })
    }
}
