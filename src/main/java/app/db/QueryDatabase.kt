/*
 * Opens SQLite either through an open helper or over a database that is already open. Statements
 * run through an LRU cache of compiled statements keyed by integer identifiers, and table-change
 * signals fan out to listeners. execute and executeQuery both go through withCachedStatement,
 * which takes a cached statement or builds a new one, binds its arguments, runs it and hands it
 * back. Listeners register per table name, and each notifyTablesChanged call signals a given
 * listener once, even when it is subscribed to several of the named tables.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.observe.QueryListener
import app.value.QueryResult
import app.value.QueryValue
import java.io.Closeable
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class QueryDatabase(
    private val driver: SupportSQLiteOpenHelper?,
    database: SupportSQLiteDatabase?,
    size: Int
) : Closeable {

    init {
        // Exactly one of driver and database must be given.
        require((driver != null) xor (database != null))
    }

    private val transactions = ThreadLocal<Any>()
    /**
     * The helper's writable database is opened only on first use, so building this object does not
     * open a connection.
     */
    private val lazyDatabase: Lazy<Any?> = lazy { database ?: driver!!.writableDatabase }
    private val cache = StatementCache(size)
    val listeners = LinkedHashMap<String, MutableSet<QueryListener>>()

    constructor(database: SupportSQLiteDatabase?) : this(null, database, 1)

    fun execute(identifier: Int?, sql: String, binders: (SqlBinder.() -> Unit)?): QueryValue<Any?> {
        // Keyed writes are compiled once and reused, and each call rebinds its arguments through
        // binders.
        val result = withCachedStatement(identifier, { SqlStatement(database.compileStatement(sql)) }, binders) { it.execute() }
        return QueryValue(result)
    }

    override fun close() {
        // Cached statements are closed before the connection they were compiled on.
        cache.evictAll()
        if (driver != null) {
            driver.close()
            return
        }
        database.close()
    }

    fun <R> withCachedStatement(
        key: Int?,
        factory: () -> Any?,
        trigger: ((SqlBinder) -> Unit)?,
        action: (SqlBinder) -> R
    ): R {
        // Removing the statement while it is in use means a concurrent caller with the same key
        // compiles its own copy; a null key always builds a fresh statement.
        val statement = (key?.let { cache.remove(it) } ?: factory() as SqlBinder)
        try {
            trigger?.invoke(statement)
            return action(statement)
        } finally {
            // A keyed statement goes back into the cache, and any statement already stored under
            // that key is closed; an unkeyed one is closed at once. put may also evict the least
            // recently used entry, which StatementCache closes.
            if (key != null) cache.put(key, statement)?.close() else statement.close()
        }
    }

    fun executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (CursorValues) -> QueryResult<*>,
        parameters: Int,
        binders: (SqlBinder.() -> Unit)?
    ): QueryValue<Any?> {
        val result = withCachedStatement(identifier, { BoundQuery(sql, database, parameters) }, binders) { statement ->
            statement.query(mapper)
        }
        return QueryValue(result)
    }

    val database: SupportSQLiteDatabase get() = lazyDatabase.value as SupportSQLiteDatabase

    /** listener is signalled whenever a statement changes one of the tables named by queryKeys. */
    fun addListener(vararg queryKeys: String, listener: QueryListener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { LinkedHashSet() }.add(listener) }
        }
    }

    fun notifyTablesChanged(vararg queryKeys: String) {
        val snapshot = LinkedHashSet<QueryListener>()
        synchronized(listeners) {
            queryKeys.forEach { queryKey ->
                listeners[queryKey]?.let { channels -> snapshot.addAll(channels) }
            }
        }
        // Signals are sent outside the lock with trySend, so a full or closed channel drops the
        // signal instead of blocking the caller.
        snapshot.forEach { listener -> listener.channel.trySend(Unit) }
    }
}
