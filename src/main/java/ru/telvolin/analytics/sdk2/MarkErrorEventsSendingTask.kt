/*
 * Sets is_sending to 1 on the error_events rows with the given ids, inside a single transaction.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

internal class MarkErrorEventsSendingTask(
    private val ids: ArrayList<Long>,
    private val database: ErrorEventDaoImpl
) : Callable<Unit> {

    override fun call() {
        val sql = buildString {
            append("UPDATE error_events SET is_sending = 1 where id IN (")
            androidx.room.util.appendPlaceholders(this, ids.size)
            append(")")
        }
        val statement = database.db.compileStatement(sql)
        for (i in ids.indices) {
            // Binding starts at position 1 because statement parameters are 1-based.
            statement.bindLong(i + 1, ids[i].toLong())
        }
        database.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.db.setTransactionSuccessful()
        } finally {
            // Runs whether or not the update succeeds; without setTransactionSuccessful the change
            // is not committed.
            database.db.endTransaction()
            statement.close()
        }
    }
}
