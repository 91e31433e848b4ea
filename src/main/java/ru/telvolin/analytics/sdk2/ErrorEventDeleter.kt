/*
 * Deletes the error_events rows with the given ids as one compiled statement run inside a
 * transaction.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

internal class ErrorEventDeleter(private val ids : List<Long>,private val database : ErrorEventDaoImpl) : Callable<Unit> {

    override fun call() {

        StringBuilder().run {
            append("DELETE FROM ${"error_events"} WHERE ${"id"} IN (")
            // one placeholder per id
            androidx.room.util.appendPlaceholders(this, ids.size)
            append(")")
            toString()
        }.let { sql ->


            database.db.compileStatement(sql).apply {

                // SQLite bind indices start at 1 and follow the placeholder order.
                var i = 1
                for (id in ids) {
                    bindLong(i, id)
                    i++
                }

                database.db.beginTransaction()
                try {
                    executeUpdateDelete()
                    // Without this mark, endTransaction rolls the delete back.
                    database.db.setTransactionSuccessful()
                } finally {
                    // The finally block ends the transaction and closes the statement even when
                    // the update throws.
                    database.db.endTransaction()
                    close()
                }

            }
        }
    }
}
