package app.db

import app.value.QueryResult
import java.io.Closeable

/**
 * One statement of the app's database (BoundQuery for reads, SqlStatement for updates): values
 * are bound by 0-based index, then it runs once.
 */
interface SqlBinder : Closeable {
    fun bindLong(index: Int, value: Long?)

    fun bindString(index: Int, value: String?)

    fun bindBoolean(index: Int, value: Boolean?)

    /** Runs an update or delete and returns the affected-row count. */
    fun execute(): Long

    /** Runs a read; mapper walks the rows and its value is returned. */
    fun query(mapper: (CursorValues) -> QueryResult<*>): Any?
}
