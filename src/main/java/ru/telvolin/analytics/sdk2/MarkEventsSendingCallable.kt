/*
 * Sets is_sending to 1 on the common_events rows with the given ids, using one UPDATE with a
 * placeholder per id inside a transaction; the statement is closed in any case.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

internal class MarkEventsSendingCallable(
    private val ids: ArrayList<*>,
    private val database: CommonEventDao
) : Callable<Unit> {
    override fun call() {
        val idsString = StringBuilder().apply {
            append("UPDATE common_events SET is_sending = 1 where id IN (")
            androidx.room.util.appendPlaceholders(this, ids.size)
            append(")")
        }.toString()
        val markEventsStatement = database.db.compileStatement(idsString)
        // SQLite bind indexes start at 1, and each id must be a Number: for example, ids [7, 9]
        // bind 7 at index 1 and 9 at index 2.
        var index = 1
        ids.forEach { eventId ->
            markEventsStatement.bindLong(index, (eventId as Number).toLong())
            index++
        }
        database.db.beginTransaction()
        try {
            markEventsStatement.executeUpdateDelete()
            database.db.setTransactionSuccessful()
        } finally {
            database.db.endTransaction()
            markEventsStatement.close()
        }
    }
}
