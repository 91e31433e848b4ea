/*
 * Runs a read query whose arguments are stored as deferred binding closures and applied only when
 * the database compiles the query. QueryDatabase.executeQuery creates one, and the caller binds
 * values through SqlBinder. query then passes the object to SupportSQLiteDatabase.query, which
 * calls bindTo with the compiled program. The mapper reads the cursor, which is closed once
 * mapping ends.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.value.QueryResult
import app.value.QueryValue

class BoundQuery(
    override val sql: String,
    private val database: SupportSQLiteDatabase,
    size: Int
) : SupportSQLiteQuery, SqlBinder {
    /**
     * One slot per placeholder is filled with null up front, so bind calls can assign by
     * zero-based index in any order; a size of 2 gives [null, null].
     */
    private val bindings = ArrayList<((SupportSQLiteProgram) -> Unit)?>(size).apply {
        repeat(size) { add(null) }
    }

    override fun bindLong(index: Int, value: Long?) {
        // SQLite placeholders are one-based, so zero-based index 0 binds parameter 1.
        bindings[index] = { if (value == null) it.bindNull(index + 1) else it.bindLong(index + 1, value) }
    }

    override fun bindString(index: Int, value: String?) {
        val i = index + 1
        bindings[index] = { if (value == null) it.bindNull(i) else it.bindString(i, value) }
    }

    override fun bindBoolean(index: Int, value: Boolean?) {
        bindings[index] = { if (value == null) it.bindNull(index + 1) else it.bindLong(index + 1, if (value) 1L else 0L) }
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        // Every placeholder must be bound before the query runs, because an unset slot makes the
        // non-null assertion throw.
        bindings.forEach { it!!.invoke(statement) }
    }

    override val argCount: Int get() = bindings.size

    /**
     * The mapper must return a QueryValue, and its wrapped value is the result; use closes the
     * cursor even if mapping throws.
     */
    override fun query(mapper: (CursorValues) -> QueryResult<*>): Any? =
        database.query(this).use { (mapper(CursorValues(it)) as QueryValue<*>).value }

    override fun execute(): Long = throw UnsupportedOperationException()
    override fun close() {}

    override fun toString(): String = sql
}
