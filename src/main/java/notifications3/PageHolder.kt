package notifications3

import app.db.CursorValues
import app.value.QueryResult
import app.value.QueryValue

/** A query of the app's database; [mapper] turns the current row into a value. */
abstract class PageHolder(val mapper: (CursorValues) -> Any?) {

    abstract fun execute(mapper: (CursorValues) -> QueryResult<*>): QueryResult<*>

    fun executeAsList(): List<Any?> = execute { cursor ->
        val rows = ArrayList<Any?>()
        while (cursor.next().value) rows.add(mapper(cursor))
        QueryValue(rows)
    }.value as List<Any?>

    /** The one row, or null when there is none; more than one row throws. */
    fun executeAsOneOrNull(): Any? {
        val rows = executeAsList()
        check(rows.size <= 1) { "ResultSet returned more than 1 row for $this" }
        return rows.firstOrNull()
    }

    fun fetchOne(): Any = executeAsOneOrNull() ?: throw NullPointerException("ResultSet returned null for $this")
}
