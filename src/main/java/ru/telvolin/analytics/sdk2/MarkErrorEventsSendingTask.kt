package ru.telvolin.analytics.sdk2

import java.util.concurrent.Callable
import k0.c_2

internal class MarkErrorEventsSendingTask(
    private val ids: ArrayList<Long>,
    private val database: ErrorEventDao
) : Callable<Unit> {

    override fun call() {
        val sql = buildString {
            append("UPDATE error_events SET is_sending = 1 where id IN (")
            c_2.g(ids.size, this)
            append(")")
        }
        val statement = database.db.compileStatement(sql)
        for (i in ids.indices) {
            // SQLite placeholders are 1-based, so ids[i] binds to position i + 1.
            statement.bindLong(i + 1, ids[i].toLong())
        }
        // The flag update commits only when executeUpdateDelete succeeds; endTransaction in
        // finally rolls back on failure.
        database.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.db.setTransactionSuccessful()
        } finally {
            database.db.endTransaction()
        }
    }
}
