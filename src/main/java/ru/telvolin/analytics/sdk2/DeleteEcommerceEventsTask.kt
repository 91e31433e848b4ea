/*
 * Deletes the ecommerce_events rows with the given ids in one statement, with one placeholder per
 * id, inside a transaction.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

internal class DeleteEcommerceEventsTask(
    private val ids: ArrayList<Long>,
    private val database: EcommerceEventDaoImpl
) : Callable<Unit> {

    override fun call() {
        val sql = buildString {
            append("DELETE FROM ecommerce_events WHERE id IN (")
            androidx.room.util.appendPlaceholders(this, ids.size)
            append(")")
        }
        val statement = database.__db.compileStatement(sql)
        for (i in ids.indices) {
            // Parameters are 1-based, so the id at list index 0 binds to position 1.
            statement.bindLong(i + 1, ids[i].toLong())
        }
        database.__db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.__db.setTransactionSuccessful()
        } finally {
            // Runs even if the delete throws, and the statement is closed afterwards.
            database.__db.endTransaction()
            statement.close()
        }
    }
}
