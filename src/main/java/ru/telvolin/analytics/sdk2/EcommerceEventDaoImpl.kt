/*
 * Stores ecommerce events in the ecommerce_events SQLite table through Room and reads them back by
 * id order or by flag. Each row holds a serialized event blob, an id, an attempt count and two 0/1
 * flags, is_sending and is_oversized. Reads decode the blob with EventSerializer, and writes
 * encode it through the nested adapters, which reach the serializer through the dao they are
 * given. Single-statement writes run through CoroutinesRoom.execute with explicit begin and end
 * transaction calls. Queries acquire a pooled RoomSQLiteQuery and release it once the cursor
 * closes, and multi-step operations run the interface's default bodies inside withTransaction.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over one RoomDatabase: every method runs its SQL against __db, and the adapter and
 * statement objects built in init are reused for the dao's whole lifetime.
 */
public class EcommerceEventDaoImpl(
    public val __db: RoomDatabase
) : EcommerceEventDao {
    /**
     * One serializer decodes the event blob in every query and, through the dao reference, encodes
     * it in the insert and update adapters.
     */
    public val __eventSerializer: EventSerializer = EventSerializer

    /**
     * Writes with INSERT OR REPLACE, so a row whose id already exists is overwritten rather than
     * rejected.
     */
    public val __insertAdapterOfEcommerceEventEntity: EventInsertAdapter

    public val __deleteAdapterOfEcommerceEventEntity: EventDeleteAdapter

    public val __updateAdapterOfEcommerceEventEntity: EventUpdateAdapter

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement; every
     * acquire below is paired with a release in a finally block so the statement can be reused.
     */
    public val __preparedStmtOfResetSendingState: ResetSendingStateStatement

    public val __preparedStmtOfDeleteAllEvents: DeleteAllEventsStatement

    public val __preparedStmtOfDeleteOversized: DeleteOversizedStatement
    /**
     * The adapters get this dao only to read __eventSerializer when they bind; that property is
     * set by its initializer above, before this block runs.
     */
    init {
        this.__insertAdapterOfEcommerceEventEntity = EventInsertAdapter(__db, this)
        this.__deleteAdapterOfEcommerceEventEntity = EventDeleteAdapter(__db)
        this.__updateAdapterOfEcommerceEventEntity = EventUpdateAdapter(__db, this)
        this.__preparedStmtOfResetSendingState = ResetSendingStateStatement(__db)
        this.__preparedStmtOfDeleteAllEvents = DeleteAllEventsStatement(__db)
        this.__preparedStmtOfDeleteOversized = DeleteOversizedStatement(__db)
    }

    public override suspend fun deleteEvent(event: EcommerceEventEntity) {
        // Passing true makes Room run the callable on its transaction dispatcher; the callable
        // itself opens and closes the transaction.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    // The row is matched by eventId alone and the other fields are not compared;
                    // an id with no row deletes nothing and raises no error.
                    __deleteAdapterOfEcommerceEventEntity.handle(event)
                    // endTransaction commits only after this mark; if handle throws, the finally
                    // ends the transaction unmarked and it rolls back.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun insertEvent(event: EcommerceEventEntity): Long {
        return CoroutinesRoom.execute(__db, true, object : Callable<Long> {
            public override fun call(): Long {
                __db.beginTransaction()
                try {
                    // Returns the SQLite rowid of the written row; for an eventId of 0 this is the
                    // newly assigned id (see nullif in EventInsertAdapter).
                    val _result: Long = __insertAdapterOfEcommerceEventEntity.insertAndReturnId(event)
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun deleteOversizedEvents() {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                // The statement is acquired before the transaction and released after it ends, so
                // it is returned to the shared slot even if the update throws.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOversized.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        // The count of deleted rows is discarded.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteOversized.release(_stmt)
                }
            }
        })
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun deleteAndReturnOldest(): EcommerceEventEntity? {
        // If the default body throws, withTransaction rolls back every change it made, so no
        // partial delete is left behind.
        return __db.withTransaction {
            super.deleteAndReturnOldest()
        }
    }

    public override suspend fun getOversizedEvents(): MutableList<CommonEventEntity> {
        // is_oversized is stored as 0 or 1, so comparing with 1 selects exactly the flagged rows.
        val _sql: String = "SELECT * FROM ecommerce_events WHERE is_oversized = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // false keeps this read off the transaction dispatcher.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MutableList<CommonEventEntity>> {
            public override fun call(): MutableList<CommonEventEntity> {
                // The finally below closes the cursor and returns the pooled query even if a
                // column lookup or a decode throws.
                val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
                try {
                    // Column indices are looked up by name once per query; a missing column throws
                    // before any row is read.
                    val _columnIndexOfEvent: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "event")
                    val _columnIndexOfEventId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfAttemptNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "attempt_number")
                    val _columnIndexOfIsSending: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_sending")
                    val _columnIndexOfIsOversized: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_oversized")
                    // The initial capacity equals the row count, so the list never resizes while
                    // it fills; no rows gives an empty list, not null.
                    val _result: MutableList<CommonEventEntity> = ArrayList<CommonEventEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: CommonEventEntity
                        val _tmpEvent: InternalEvent
                        val _tmp: ByteArray
                        _tmp = _cursor.getBlob(_columnIndexOfEvent)
                        // Each blob is decoded on its own; an exception here ends the whole read
                        // and no partial list is returned.
                        _tmpEvent = __eventSerializer.fromBytes(_tmp)
                        val _tmpEventId: Long
                        _tmpEventId = _cursor.getLong(_columnIndexOfEventId)
                        val _tmpAttemptNumber: Long
                        _tmpAttemptNumber = _cursor.getLong(_columnIndexOfAttemptNumber)
                        val _tmpIsSending: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsSending)
                        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpIsSending = _tmp_1 != 0
                        val _tmpIsOversized: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsOversized)
                        _tmpIsOversized = _tmp_2 != 0
                        _item = CommonEventEntity(_tmpEvent,_tmpEventId,_tmpAttemptNumber,_tmpIsSending,_tmpIsOversized)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun getOldestEvent(): EcommerceEventEntity? {
        // The subquery picks the smallest id, so with ids 5, 9 and 12 row 5 is returned. On an
        // empty table MIN(id) is NULL, id = NULL matches nothing, and the method returns null.
        val _sql: String = "SELECT * FROM ecommerce_events WHERE id = (SELECT MIN(id) FROM ecommerce_events)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<EcommerceEventEntity?> {
            public override fun call(): EcommerceEventEntity? {
                val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
                try {
                    val _columnIndexOfEvent: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "event")
                    val _columnIndexOfEventId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfAttemptNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "attempt_number")
                    val _columnIndexOfIsSending: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_sending")
                    val _columnIndexOfIsOversized: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_oversized")
                    val _result: EcommerceEventEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpEvent: InternalEvent
                        val _tmp: ByteArray
                        _tmp = _cursor.getBlob(_columnIndexOfEvent)
                        _tmpEvent = __eventSerializer.fromBytes(_tmp)
                        val _tmpEventId: Long
                        _tmpEventId = _cursor.getLong(_columnIndexOfEventId)
                        val _tmpAttemptNumber: Long
                        _tmpAttemptNumber = _cursor.getLong(_columnIndexOfAttemptNumber)
                        val _tmpIsSending: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsSending)
                        _tmpIsSending = _tmp_1 != 0
                        val _tmpIsOversized: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsOversized)
                        _tmpIsOversized = _tmp_2 != 0
                        _result = EcommerceEventEntity(_tmpEvent,_tmpEventId,_tmpAttemptNumber,_tmpIsSending,_tmpIsOversized)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun insertEvents(events: ArrayList<EcommerceEventEntity>) {
        // The whole list is written in one transaction, so if one insert fails none of the earlier
        // rows remain. Each entity follows the same OR REPLACE and nullif rules as insertEvent.
        CoroutinesRoom.execute(__db, true, Callable<Unit> {
            __db.beginTransaction()
            try {
                __insertAdapterOfEcommerceEventEntity.insert(events)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun loadEventsForSending(limit: Int): List<EcommerceEventEntity> {
        // The limit is passed unchanged to the default body.
        return __db.withTransaction {
            super.loadEventsForSending(limit)
        }
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun recordEvent(
        event: EcommerceEventEntity,
        limit: Int
    ): Map<String, Int> {
        // The returned map is whatever the default body computes, built inside the same
        // transaction as its writes.
        return __db.withTransaction {
            super.recordEvent(event, limit)
        }
    }

    public override suspend fun resetSendingEvents() {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfResetSendingState.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        // Sets every row with is_sending = 1 back to 0 in one statement; for
                        // example, three rows marked as sending become readable by loadEvents
                        // again.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfResetSendingState.release(_stmt)
                }
            }
        })
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun deleteOversizedAndCountBySession(): Map<String, Int> {
        // Because an exception rolls the transaction back, the result map is returned only when
        // all of the default body's changes commit.
        return __db.withTransaction {
            super.deleteOversizedAndCountBySession()
        }
    }

    public override suspend fun markSending(ids: ArrayList<Long>) {
        // The id list and this dao go to the callable; true puts it on Room's transaction
        // dispatcher.
        CoroutinesRoom.execute(__db, true, DeleteEventsCallable(ids, this))
    }

    public override suspend fun removeEvents(ids: ArrayList<Long>) {
        // Uses the same pattern as markSending with a different callable; the ids list is passed
        // as given and is not copied here.
        CoroutinesRoom.execute(__db, true, DeleteEcommerceEventsTask(ids, this))
    }

    public override suspend fun loadEvents(limit: Int): List<EcommerceEventEntity> {
        // Rows already marked as sending are skipped and the rest come oldest id first, capped by
        // the single parameter. With limit 2 and unsent ids 3, 7 and 8, rows 3 and 7 are returned.
        // In SQLite a negative LIMIT means no cap.
        val _sql: String = "SELECT * FROM ecommerce_events WHERE is_sending = 0 ORDER BY id ASC LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // The limit is bound before execute, so the query is complete when the callable runs on
        // Room's executor.
        _statement.bindLong(1, limit.toLong())
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<EcommerceEventEntity>> {
            public override fun call(): List<EcommerceEventEntity> {
                val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
                try {
                    val _columnIndexOfEvent: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "event")
                    val _columnIndexOfEventId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfAttemptNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "attempt_number")
                    val _columnIndexOfIsSending: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_sending")
                    val _columnIndexOfIsOversized: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_oversized")
                    val _result: MutableList<EcommerceEventEntity> = ArrayList<EcommerceEventEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: EcommerceEventEntity
                        val _tmpEvent: InternalEvent
                        val _tmp: ByteArray
                        _tmp = _cursor.getBlob(_columnIndexOfEvent)
                        _tmpEvent = __eventSerializer.fromBytes(_tmp)
                        val _tmpEventId: Long
                        _tmpEventId = _cursor.getLong(_columnIndexOfEventId)
                        val _tmpAttemptNumber: Long
                        _tmpAttemptNumber = _cursor.getLong(_columnIndexOfAttemptNumber)
                        val _tmpIsSending: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsSending)
                        _tmpIsSending = _tmp_1 != 0
                        val _tmpIsOversized: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsOversized)
                        _tmpIsOversized = _tmp_2 != 0
                        _item = EcommerceEventEntity(_tmpEvent,_tmpEventId,_tmpAttemptNumber,_tmpIsSending,_tmpIsOversized)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    // Emits the number of events not being sent, re-queried when ecommerce_events changes.
    public override fun observeCount(): Flow<Int> {
        // Only rows with is_sending = 0 are counted, so marking rows as sending lowers the emitted
        // value even though no row is deleted.
        val _sql: String = "SELECT COUNT(*) FROM ecommerce_events WHERE is_sending = 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _callable: Callable<Int> = object : Callable<Int> {
            public override fun call(): Int {
                val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
                try {
                    // COUNT(*) always yields one row; the 0 only covers a cursor that comes back
                    // empty.
                    return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
                } finally {
                    // Unlike the one-shot queries, the statement is not released here, because
                    // each table change reruns call with the same statement.
                    _cursor.close()
                }
            }

            // The query stays bound while the flow may re-run it, so it is released here.
            public fun finalize() {
                _statement.release()
            }
        }
        // The table array decides which invalidations trigger a rerun, so changes to other tables
        // emit nothing.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("ecommerce_events"), _callable)
    }

    public override suspend fun countEvents(): Int {
        // Counts every row, including those flagged as sending or oversized, unlike observeCount.
        val _sql: String = "SELECT COUNT(*) FROM ecommerce_events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Int> {
            val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
            try {
                // The if expression is the lambda's value and so the method's result; the finally
                // does not change it.
                if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    public class EventInsertAdapter(
      db: RoomDatabase,
      private val dao: EcommerceEventDaoImpl
    ) : EntityInsertionAdapter<EcommerceEventEntity>(db) {
        /**
         * nullif(?, 0) turns an eventId of 0 into NULL, so the table's generated key supplies the
         * id. Any other id is written as given, and OR REPLACE overwrites an existing row with
         * that id. For example, eventId 0 inserts a new row, while eventId 15 replaces row 15.
         */
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ecommerce_events` (`event`,`id`,`attempt_number`,`is_sending`,`is_oversized`) VALUES (?,nullif(?, 0),?,?,?)"

        /**
         * Parameter positions must follow the column order in createQuery: blob, id,
         * attempt_number, then the two flags as 1 or 0.
         */
        public override fun bind(statement: SupportSQLiteStatement, entity: EcommerceEventEntity) {
            val _tmp_1: ByteArray = dao.__eventSerializer.toBytes(entity.event)
            statement.bindBlob(1, _tmp_1)
            statement.bindLong(2, entity.eventId)
            statement.bindLong(3, entity.attemptNumber)
            val _tmp_2: Int = if (entity.isSending) 1 else 0
            statement.bindLong(4, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isOversized) 1 else 0
            statement.bindLong(5, _tmp_3.toLong())
        }
    }

    public class EventDeleteAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<EcommerceEventEntity>(db) {
        /**
         * Only the key is bound; an entity whose id has no row changes zero rows.
         */
        public override fun createQuery(): String = "DELETE FROM `ecommerce_events` WHERE `id` = ?"

        public override fun bind(statement: SupportSQLiteStatement, entity: EcommerceEventEntity) {
            statement.bindLong(1, entity.eventId)
        }
    }

    public class EventUpdateAdapter(
      db: RoomDatabase,
      private val dao: EcommerceEventDaoImpl
    ) : EntityDeletionOrUpdateAdapter<EcommerceEventEntity>(db) {
        /**
         * The id is both set and matched, so the key stays the same; OR REPLACE settles any
         * constraint conflict by removing the conflicting row.
         */
        public override fun createQuery(): String =
            "UPDATE OR REPLACE `ecommerce_events` SET `event` = ?,`id` = ?,`attempt_number` = ?,`is_sending` = ?,`is_oversized` = ? WHERE `id` = ?"

        public override fun bind(statement: SupportSQLiteStatement, entity: EcommerceEventEntity) {
            val _tmp_1: ByteArray = dao.__eventSerializer.toBytes(entity.event)
            statement.bindBlob(1, _tmp_1)
            statement.bindLong(2, entity.eventId)
            statement.bindLong(3, entity.attemptNumber)
            val _tmp_2: Int = if (entity.isSending) 1 else 0
            statement.bindLong(4, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isOversized) 1 else 0
            statement.bindLong(5, _tmp_3.toLong())
            // The sixth parameter is the WHERE key, the same value as the SET id at position 2.
            statement.bindLong(6, entity.eventId)
        }
    }

    public class ResetSendingStateStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
        /**
         * The WHERE clause limits the write to rows now flagged, so rows already at 0 are not
         * rewritten.
         */
        public override fun createQuery(): String =
            "UPDATE ecommerce_events SET is_sending = 0 WHERE is_sending = 1"
    }

    public class DeleteAllEventsStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
        /**
         * Removes every row, with no condition.
         */
        public override fun createQuery(): String = "DELETE FROM ecommerce_events"
    }

    public class DeleteOversizedStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
        /**
         * Uses the same filter as getOversizedEvents, so a read followed by this delete covers the
         * same rows only if nothing is written in between.
         */
        public override fun createQuery(): String = "DELETE FROM ecommerce_events WHERE is_oversized = 1"
    }
}
