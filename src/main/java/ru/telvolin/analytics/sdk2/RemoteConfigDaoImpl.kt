/*
 * Stores and reads remote-config data in six SQLite tables through Room. These are fetched, active
 * and default key/value rows, fetched and active variant lists per flowId, and an
 * internal_meta_data table matched by flowId and key. Every write hands a Callable to
 * CoroutinesRoom.execute and wraps its statement in its own begin/success/end transaction, so a
 * failure rolls back. Reads bind flowId into a pooled RoomSQLiteQuery, walk the cursor into entity
 * objects, then close the cursor and return the query to its pool. Variant lists are written as
 * comma-joined text and read back through the LongListParser held in __listLongConverter.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Implements DataCacheRepository on one RoomDatabase. Every adapter and shared statement below is
 * built once against __db and reused on each call, so they only work with that database.
 */
class RemoteConfigDaoImpl(__db: RoomDatabase) : DataCacheRepository {
    /**
     * Turns the stored variants text back into a list when loadRecordById or findLinkCache read a
     * row from fetched_variants or active_variants.
     */
    val __listLongConverter = LongListParser
    val database: RoomDatabase = __db
    /**
     * One insertion adapter per table. Each compiles its INSERT once and binds an entity's fields
     * by parameter position.
     */
    val __insertAdapterOfFetchedConfigEntity = InsertFetchedConfigStatement(__db)
    val __insertAdapterOfActiveConfigEntity = InsertActiveConfigStatement(__db)
    val __insertAdapterOfDefaultConfigEntity = InsertDefaultConfigStatement(__db)
    val __insertAdapterOfFetchedVariantsEntity = InsertFetchedVariantsStatement(__db)
    val __insertAdapterOfActiveVariantsEntity = InsertActiveVariantsStatement(__db)
    /**
     * Each Clear...Statement deletes a whole table. The methods acquire it, run it and release it,
     * so one compiled statement is reused across calls.
     */
    val __preparedStmtOfClearFetchedConfig = ClearFetchedConfigStatement(__db)
    val __preparedStmtOfClearActiveConfig = ClearActiveConfigStatement(__db)
    val __preparedStmtOfClearDefaultConfig = ClearDefaultConfigStatement(__db)
    /**
     * Holds an UPDATE of value for a given flowId and key in internal_meta_data. Its three
     * parameters are, in order, value, flowId and key.
     */
    private val __preparedStmtOfUpdateInternalMetaValue = UpdateInternalMetaValueStatement(__db)
    val __preparedStmtOfClearFetchedVariants = ClearFetchedVariantsStatement(__db)
    val __preparedStmtOfClearActiveVariants = ClearActiveVariantsStatement(__db)
    /**
     * Upserts into internal_meta_data. Room's EntityUpsertionAdapter first runs the plain INSERT.
     * If that fails on a unique constraint, it runs the UPDATE for the same entity, which matches
     * the row by flowId and key.
     */
    val __upsertionAdapterOfInternalMetaEntity = EntityUpsertionAdapter<FlowParam>(
        InsertInternalMetaStatement(__db),
        UpdateInternalMetaStatement(__db)
    )

    /**
     * Used by count. It deletes every active_config row for every flowId.
     */
    class ClearActiveConfigStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM active_config"
        }
    }

    /**
     * Used by deleteExpired. It deletes all active_variants rows, with no filter on flowId or age.
     */
    class ClearActiveVariantsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM active_variants"
        }
    }

    /**
     * Used by clearAll. It is the only table that method empties.
     */
    class ClearDefaultConfigStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM default_config"
        }
    }

    /**
     * Used by loadAllRecords. It empties fetched_config for every flowId.
     */
    class ClearFetchedConfigStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM fetched_config"
        }
    }

    /**
     * Used by flush. It empties fetched_variants for every flowId.
     */
    class ClearFetchedVariantsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM fetched_variants"
        }
    }

    /**
     * Backs saveRecords(ArrayList), and observeRecords reads the same table. With INSERT OR
     * REPLACE, a row that clashes with an existing row's unique constraint makes SQLite delete the
     * old row and insert this one instead of failing.
     */
    class InsertActiveConfigStatement(database: RoomDatabase) : EntityInsertionAdapter<FlowKeyValue>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `active_config` (`flowId`,`key`,`value`) VALUES (?,?,?)"
        }

        public override fun bind(statement: SupportSQLiteStatement, entity: FlowKeyValue) {
            statement.bindString(1, entity.flowId)
            statement.bindString(2, entity.key)
            statement.bindString(3, entity.value)
        }
    }

    class InsertActiveVariantsStatement(database: RoomDatabase) : EntityInsertionAdapter<FlowVariants>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `active_variants` (`flowId`,`variants`) VALUES (?,?)"
        }

        /**
         * For example, a variants list of 3, 7 and 12 is stored as the text "3,7,12" in parameter
         * 2.
         */
        public override fun bind(statement: SupportSQLiteStatement, entity: FlowVariants) {
            statement.bindString(1, entity.flowId)
            // Variants are stored as a comma-separated list
            statement.bindString(2, entity.variants.joinToString(","))
        }
    }

    /**
     * Backs saveDefaultEntries. Rows written here are what observeEntries emits.
     */
    class InsertDefaultConfigStatement(database: RoomDatabase) : EntityInsertionAdapter<DefaultConfigEntity>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `default_config` (`flowId`,`key`,`value`) VALUES (?,?,?)"
        }

        public override fun bind(statement: SupportSQLiteStatement, entity: DefaultConfigEntity) {
            statement.bindString(1, entity.flowId)
            statement.bindString(2, entity.key)
            statement.bindString(3, entity.value)
        }
    }

    /**
     * Backs saveEntries. loadRecordsByKey reads these rows back by flowId.
     */
    class InsertFetchedConfigStatement(database: RoomDatabase) : EntityInsertionAdapter<FlowEntry>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `fetched_config` (`flowId`,`key`,`value`) VALUES (?,?,?)"
        }

        public override fun bind(statement: SupportSQLiteStatement, entity: FlowEntry) {
            statement.bindString(1, entity.flowId)
            statement.bindString(2, entity.key)
            statement.bindString(3, entity.value)
        }
    }

    /**
     * Backs saveLink. loadRecordById reads the first row for a flowId, passing its variants text
     * to parseLongList.
     */
    class InsertFetchedVariantsStatement(database: RoomDatabase) : EntityInsertionAdapter<FetchedVariantsEntity>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `fetched_variants` (`flowId`,`variants`) VALUES (?,?)"
        }

        public override fun bind(statement: SupportSQLiteStatement, entity: FetchedVariantsEntity) {
            statement.bindString(1, entity.flowId)
            // Variants are stored as a comma-separated list
            statement.bindString(2, entity.variants.joinToString(","))
        }
    }

    /**
     * This is a plain INSERT without OR REPLACE. If the table rejects the row on a unique
     * constraint, the error reaches the upsertion adapter, which then switches to
     * UpdateInternalMetaStatement.
     */
    class InsertInternalMetaStatement(database: RoomDatabase) : EntityInsertionAdapter<FlowParam>(database) {
        public override fun createQuery(): String {
            return "INSERT INTO `internal_meta_data` (`flowId`,`key`,`value`) VALUES (?,?,?)"
        }

        public override fun bind(statement: SupportSQLiteStatement, entity: FlowParam) {
            statement.bindString(1, entity.flowId)
            statement.bindString(2, entity.key)
            statement.bindString(3, entity.value)
        }
    }

    class UpdateInternalMetaStatement(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<FlowParam>(database) {
        public override fun createQuery(): String {
            return "UPDATE `internal_meta_data` SET `flowId` = ?,`key` = ?,`value` = ? WHERE `flowId` = ? AND `key` = ?"
        }

        /**
         * Parameters 1 to 3 set the new values and 4 to 5 locate the row. Both pairs come from the
         * same entity, so flowId and key are rewritten to what they were and only value changes.
         * For example, FlowParam("f1", "ttl", "60") sets value to "60" on the row with flowId "f1"
         * and key "ttl".
         */
        public override fun bind(statement: SupportSQLiteStatement, entity: FlowParam) {
            statement.bindString(1, entity.flowId)
            statement.bindString(2, entity.key)
            statement.bindString(3, entity.value)
            statement.bindString(4, entity.flowId)
            statement.bindString(5, entity.key)
        }
    }

    class UpdateInternalMetaValueStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            // The newline and spaces inside this SQL text are plain whitespace to SQLite and do
            // not change the statement.
            return "UPDATE internal_meta_data SET value = ?\n            WHERE flowId = ? AND `key` = ?"
        }
    }

    /**
     * Writes one internal_meta_data row through the upsertion adapter. Passing true runs the
     * Callable on Room's transaction dispatcher. The explicit transaction inside makes the insert
     * and any fallback update commit as one unit.
     */
    override suspend fun saveRecord(config: FlowParam) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __upsertionAdapterOfInternalMetaEntity.upsert(config)
                    // endTransaction commits only when success was marked first. If upsert throws,
                    // this line is skipped and endTransaction rolls the work back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Stores one FetchedVariantsEntity in fetched_variants, replacing a clashing row.
     */
    override suspend fun savePendingLink(data: FetchedVariantsEntity) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __insertAdapterOfFetchedVariantsEntity.insert(data)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Stores one FlowVariants in active_variants, where findLinkCache reads it.
     */
    override suspend fun saveLink(data: FlowVariants) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __insertAdapterOfActiveVariantsEntity.insert(data)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Inserts the whole list in one transaction into fetched_config. Either every row lands or, if
     * one insert throws, none do. An empty list runs no insert and commits an empty transaction.
     */
    override suspend fun savePendingParams(configs: List<FlowEntry>) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __insertAdapterOfFetchedConfigEntity.insert(configs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Same all-or-nothing list insert as saveEntries, but into active_config. Each commit makes
     * Room re-run the observeRecords flows.
     */
    override suspend fun saveEntries(configs: List<FlowKeyValue>) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __insertAdapterOfActiveConfigEntity.insert(configs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * All-or-nothing list insert into default_config. After it commits, Room's invalidation
     * tracker re-runs observeEntries flows on that table.
     */
    override suspend fun replacePendingParams(configs: List<DefaultConfigEntity>) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    __insertAdapterOfDefaultConfigEntity.insert(configs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Runs the DataCacheRepository default saveRecord body inside Room's suspending
     * withTransaction. Any database calls that body makes share one transaction and roll back
     * together if it throws.
     */
    override suspend fun commitRecord(flowId: String, config: FlowParam) {
        database.withTransaction {
            super@RemoteConfigDaoImpl.commitRecord(flowId, config)
        }
    }

    /**
     * Wraps the three-argument saveRecords default body in one transaction, the same way
     * saveRecord(flowId, config) does.
     */
    override suspend fun updateRecord(entry: FlowParam, records: ArrayList<FlowEntry>, link: FetchedVariantsEntity) {
        database.withTransaction {
            super@RemoteConfigDaoImpl.updateRecord(entry, records, link)
        }
    }

    /**
     * Wraps the deleteRecords default body in one transaction. The list is passed to it as
     * received.
     */
    override suspend fun saveRecords(internalMetaEntities: ArrayList<FlowKeyValue>) {
        database.withTransaction {
            super@RemoteConfigDaoImpl.saveRecords(internalMetaEntities)
        }
    }

    /**
     * Empties default_config only; the fetched, active and variant tables keep their rows. The
     * statement is acquired before the transaction and released in the outer finally. That way it
     * returns to the shared statement even when the delete or the commit throws.
     */
    override suspend fun flush() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearDefaultConfig.acquire()
                try {
                    database.beginTransaction()
                    try {
                        // executeUpdateDelete returns the number of removed rows, which is
                        // discarded here.
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClearDefaultConfig.release(_stmt)
                }
            }
        })
    }

    /**
     * Removes every fetched_variants row for all flowIds, using the same acquire, transaction and
     * release order as clearAll.
     */
    override suspend fun clearPendingLinks() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearFetchedVariants.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClearFetchedVariants.release(_stmt)
                }
            }
        })
    }

    /**
     * Removes every active_variants row, so findLinkCache returns null for any flowId afterwards.
     */
    override suspend fun deleteExpired() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearActiveVariants.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClearActiveVariants.release(_stmt)
                }
            }
        })
    }

    /**
     * Deletes all active_config rows and produces no count. The deletion also triggers
     * observeRecords flows to emit empty lists.
     */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearActiveConfig.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClearActiveConfig.release(_stmt)
                }
            }
        })
    }

    /**
     * Reads every fetched_config row whose flowId matches; no match gives an empty list. Passing
     * false runs it as a plain read. Room cancels the CancellationSignal if the calling coroutine
     * is cancelled.
     */
    override suspend fun loadPendingParams(flowId: String): List<FlowEntry> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM fetched_config WHERE flowId = ?", 1)
        _statement.bindString(1, flowId)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<FlowEntry>> {
            override fun call(): List<FlowEntry> {
                val _cursor: Cursor = database.query(_statement)
                try {
                    // Column positions are looked up once by name before the loop, so row reading
                    // does not depend on the table's column order.
                    val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
                    val _cursorIndexOfKey = androidx.room.util.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfValue = androidx.room.util.getColumnIndexOrThrow(_cursor, "value")
                    // Sized to the cursor's row count so the list does not grow while it fills.
                    val _result: MutableList<FlowEntry> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                        val _tmpKey: String = _cursor.getString(_cursorIndexOfKey)
                        val _tmpValue: String = _cursor.getString(_cursorIndexOfValue)
                        _result.add(FlowEntry(_tmpFlowId, _tmpKey, _tmpValue))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Returns the query object to RoomSQLiteQuery's shared pool. It must not be
                    // touched after this call, which is why the release sits after the cursor is
                    // closed.
                    _statement.release()
                }
            }
        })
    }

    /**
     * Returns a cold Flow that runs the default_config query when collected. It runs the query
     * again each time Room sees default_config change, emitting the full list for flowId each
     * time.
     */
    override fun observeFlowParams(flowId: String): Flow<List<DefaultConfigEntity>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM default_config WHERE flowId = ?", 1)
        _statement.bindString(1, flowId)
        // The same bound _statement serves every re-query. For that reason it is not released at
        // the end of call as in loadRecordsByKey.
        return CoroutinesRoom.createFlow(database, false, arrayOf("default_config"), object : Callable<List<DefaultConfigEntity>> {
            override fun call(): List<DefaultConfigEntity> {
                val _cursor: Cursor = database.query(_statement)
                try {
                    val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
                    val _cursorIndexOfKey = androidx.room.util.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfValue = androidx.room.util.getColumnIndexOrThrow(_cursor, "value")
                    val _result: MutableList<DefaultConfigEntity> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                        val _tmpKey: String = _cursor.getString(_cursorIndexOfKey)
                        val _tmpValue: String = _cursor.getString(_cursorIndexOfValue)
                        _result.add(DefaultConfigEntity(_tmpFlowId, _tmpKey, _tmpValue))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the pooled query only when this Callable is garbage-collected, because the
            // flow may run the query again after any later change.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Works like observeEntries but over active_config. Writes by saveRecords(ArrayList) and the
     * delete in count both trigger new emissions.
     */
    override fun observeRecords(flowId: String): Flow<List<FlowKeyValue>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM active_config WHERE flowId = ?", 1)
        _statement.bindString(1, flowId)
        return CoroutinesRoom.createFlow(database, false, arrayOf("active_config"), object : Callable<List<FlowKeyValue>> {
            override fun call(): List<FlowKeyValue> {
                val _cursor: Cursor = database.query(_statement)
                try {
                    val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
                    val _cursorIndexOfKey = androidx.room.util.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfValue = androidx.room.util.getColumnIndexOrThrow(_cursor, "value")
                    val _result: MutableList<FlowKeyValue> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                        val _tmpKey: String = _cursor.getString(_cursorIndexOfKey)
                        val _tmpValue: String = _cursor.getString(_cursorIndexOfValue)
                        _result.add(FlowKeyValue(_tmpFlowId, _tmpKey, _tmpValue))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Deletes every fetched_config row and loads nothing; the result is Unit.
     */
    override suspend fun clearPendingParams() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearFetchedConfig.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClearFetchedConfig.release(_stmt)
                }
            }
        })
    }

    /**
     * LIMIT 1 and moveToFirst give at most one row; with no row for flowId the result is null. The
     * comma-joined text written by InsertFetchedVariantsStatement is passed to parseLongList to
     * rebuild the list.
     */
    override suspend fun loadPendingLink(flowId: String): FetchedVariantsEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM fetched_variants WHERE flowId = ? LIMIT 1", 1)
        _statement.bindString(1, flowId)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<FetchedVariantsEntity?> {
            override fun call(): FetchedVariantsEntity? {
                val _result: FetchedVariantsEntity?
                val _cursor: Cursor = database.query(_statement)
                try {
                    val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
                    val _cursorIndexOfVariants = androidx.room.util.getColumnIndexOrThrow(_cursor, "variants")
                    if (_cursor.moveToFirst()) {
                        val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                        val _tmp: String = _cursor.getString(_cursorIndexOfVariants)
                        _result = FetchedVariantsEntity(_tmpFlowId, __listLongConverter.parseLongList(_tmp))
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

    /**
     * Writes nothing. It reads one internal_meta_data row matched by flowId and key, bound as text
     * parameters 1 and 2, and returns it, or null when none matches.
     */
    override suspend fun saveRecordInternal(flowId: String, flowKey: String): FlowParam? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM internal_meta_data WHERE flowId = ? AND `key` = ?", 2)
        _statement.bindString(1, flowId)
        _statement.bindString(2, flowKey)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<FlowParam?> {
            override fun call(): FlowParam? {
                val _result: FlowParam?
                val _cursor: Cursor = database.query(_statement)
                try {
                    val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
                    val _cursorIndexOfKey = androidx.room.util.getColumnIndexOrThrow(_cursor, "key")
                    val _cursorIndexOfValue = androidx.room.util.getColumnIndexOrThrow(_cursor, "value")
                    // Only the first row is read. Without a LIMIT, any further rows matching
                    // flowId and key are ignored.
                    if (_cursor.moveToFirst()) {
                        val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                        val _tmpKey: String = _cursor.getString(_cursorIndexOfKey)
                        val _tmpValue: String = _cursor.getString(_cursorIndexOfValue)
                        _result = FlowParam(_tmpFlowId, _tmpKey, _tmpValue)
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

    /**
     * Not a suspend function. It queries active_variants synchronously on the calling thread and
     * returns the first row for flowId, or null when none exists.
     */
    override fun findLinkCache(flowId: String): FlowVariants? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM active_variants WHERE flowId = ? LIMIT 1", 1)
        _statement.bindString(1, flowId)
        // Room throws here if this thread carries a suspending transaction's context while not
        // inside that transaction. That stops a read from slipping outside the transaction it
        // appears to belong to.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            val _cursorIndexOfFlowId = androidx.room.util.getColumnIndexOrThrow(_cursor, "flowId")
            val _cursorIndexOfVariants = androidx.room.util.getColumnIndexOrThrow(_cursor, "variants")
            var _result: FlowVariants? = null
            if (_cursor.moveToFirst()) {
                val _tmpFlowId: String = _cursor.getString(_cursorIndexOfFlowId)
                val _tmp: String = _cursor.getString(_cursorIndexOfVariants)
                // The stored comma-joined variants text is rebuilt into a list by parseLongList,
                // as in loadRecordById.
                _result = FlowVariants(_tmpFlowId, __listLongConverter.parseLongList(_tmp))
            }
            return _result
        } finally {
            _cursor.close()
            // Sits in finally so the pooled query returns to its pool even when reading the cursor
            // throws.
            _statement.release()
        }
    }
}
