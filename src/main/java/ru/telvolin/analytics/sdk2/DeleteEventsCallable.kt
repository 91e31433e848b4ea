/*
 * Marks the rows of ecommerce_events whose ids are given with is_sending = 1, in one update run
 * inside a database transaction.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable

internal class DeleteEventsCallable(private val ids: ArrayList<Long>, private val database: EcommerceEventDaoImpl) : Callable<Unit> {
    override fun call() {
        // One placeholder per id, so three ids give IN (?,?,?); binding starts at index 1 for the
        // first id.
        val sql = buildString {
            append("UPDATE ecommerce_events SET is_sending = 1 where id IN (")
            repeat(ids.size) { number ->
                if (number > 0) append(",")
                append("?")
            }
            append(")")
        }
        val statement = database.__db.compileStatement(sql)
        ids.forEachIndexed { position, id ->
            statement.bindLong(position + 1, id)
        }

        database.__db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.__db.setTransactionSuccessful()
        } finally {
            database.__db.endTransaction()
            statement.close()
        }
        return Unit
    }
}
