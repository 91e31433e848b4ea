/*
 * Adapts a compiled SupportSQLiteStatement to SqlBinder for writes. Values are bound immediately
 * at one-based positions, execute returns the number of affected rows, and query is not supported.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteStatement
import app.value.QueryResult

class SqlStatement(private val statement: SupportSQLiteStatement) : SqlBinder {

    override fun bindLong(index: Int, value: Long?) =
        if (value == null) statement.bindNull(index + 1) else statement.bindLong(index + 1, value)

    override fun bindBoolean(index: Int, value: Boolean?) =
        if (value == null) statement.bindNull(index + 1) else statement.bindLong(index + 1, if (value) 1L else 0L)

    override fun bindString(index: Int, value: String?) {
        val i = index + 1
        if (value == null) statement.bindNull(i) else statement.bindString(i, value)
    }

    override fun close() = statement.close()

    /**
     * executeUpdateDelete returns the number of rows changed, for example 3 for three updated
     * rows, and it is widened to Long here.
     */
    override fun execute(): Long = statement.executeUpdateDelete().toLong()

    override fun query(mapper: (CursorValues) -> QueryResult<*>): Any? = throw UnsupportedOperationException()

}
