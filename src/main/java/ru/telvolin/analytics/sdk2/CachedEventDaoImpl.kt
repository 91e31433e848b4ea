/*
 * Room-backed store for rows of the cached_events table. Rows are written through an
 * insert-or-replace adapter, pruned to the newest 100 by timestamp, and read back by sid. Writes
 * run through CoroutinesRoom.execute inside explicit transactions. The sid lookup runs outside a
 * transaction and hands its statement to CachedEventQuery, which decodes each event blob with the
 * same converter the insert adapter uses to encode it.
 */
package ru.telvolin.analytics.sdk2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class CachedEventDaoImpl(internal val database: RoomDatabase) : SessionRemovedEventStore {
    internal val converter: EventSerializer = EventSerializer
    private val __insertAdapterOfCachedEventEntity: EntityInsertionAdapter<CachedEventEntity> = CachedEventInsertAdapter(database, this)
    private val pruneStatement: SharedSQLiteStatement = CachedEventPruneStatement(database)

    override suspend fun saveSession(item: CachedEventEntity): Long =
        CoroutinesRoom.execute(database, true, Callable<Long> {
            database.beginTransaction()
            try {
                // Returns the row id of the written row; if anything throws before
                // setTransactionSuccessful, endTransaction rolls the insert back.
                val _result: Long = __insertAdapterOfCachedEventEntity.insertAndReturnId(item)
                database.setTransactionSuccessful()
                return@Callable _result
            } finally {
                database.endTransaction()
            }
        })

    override suspend fun updateSession(item: CachedEventEntity) {
        // Runs the interface's default updateSession inside one Room transaction, so whatever it
        // writes commits or rolls back together.
        database.withTransaction { super.updateSession(item) }
    }

    override suspend fun clearRemovedEvents() {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            val _stmt: SupportSQLiteStatement = pruneStatement.acquire()
            // The outer finally returns the shared statement to Room even when the transaction
            // throws.
            try {
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                pruneStatement.release(_stmt)
            }
        })
    }

    override suspend fun decrementRemovedCount(sids: ArrayList<String>): List<CachedEventEntity> {
        val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM cached_events WHERE sid IN (")
        val _inputSize: Int = sids.size
        // Adds one placeholder per sid, so three sids give IN (?,?,?), bound at indexes 1 to 3
        // below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (_item: String in sids) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Runs as a read outside any transaction; CachedEventQuery closes the cursor and releases
        // the statement afterwards.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, CachedEventQuery(this, _statement))
    }

    private inner class CachedEventInsertAdapter(
        database: RoomDatabase,
        private val dao: CachedEventDaoImpl,
    ) : EntityInsertionAdapter<CachedEventEntity>(database) {
        /**
         * Bind indexes must follow the column order in createQuery: id, sid, timestamp, event.
         */
        override fun bind(statement: SupportSQLiteStatement, entity: CachedEventEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.sid)
            statement.bindLong(3, entity.timeStamp)
            statement.bindBlob(4, dao.converter.toBytes(entity.event))
        }

        /**
         * nullif(?, 0) stores an id of 0 as NULL, and OR REPLACE replaces any row the insert
         * conflicts with.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `cached_events` (`id`,`sid`,`timestamp`,`event`) VALUES (nullif(?, 0),?,?,?)"
    }

    private inner class CachedEventPruneStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Keeps only the 100 rows with the latest timestamps: with 150 rows the 50 oldest are
         * deleted, and with 100 or fewer nothing is.
         */
        override fun createQuery(): String = """
        DELETE FROM cached_events
        WHERE id NOT IN (
            SELECT id
            FROM cached_events
            ORDER BY timestamp DESC
            LIMIT 100
        )
        """
    }
}
