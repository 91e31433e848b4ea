/*
 * Deletes the common event rows whose ids are given, using one SQL statement inside a transaction,
 * and is packaged as a Callable so a caller can run it on an executor of its choice.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

class CommonEventsDeleter(
    private val ids: ArrayList<Long>,
    private val database: CommonEventDao
) : Callable<Unit> {
    override fun call() {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM common_events WHERE id IN (")
        // Writes one placeholder per id, so three ids give "IN (?,?,?)".
        androidx.room.util.appendPlaceholders(stringBuilder, ids.size)
        stringBuilder.append(")")
        val compileStatement = database.db.compileStatement(stringBuilder.toString())
        // SQLite bind indices start at 1, not 0.
        var argIndex1 = 1
        for (id: Long in ids) {
            compileStatement.bindLong(argIndex1, id)
            argIndex1++
        }
        database.db.beginTransaction()
        try {
            compileStatement.executeUpdateDelete()
            database.db.setTransactionSuccessful()
        } finally {
            database.db.endTransaction()
            // The statement is closed after the transaction ends, even when the delete throws.
            compileStatement.close()
        }
    }

}
