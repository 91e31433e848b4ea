/*
 * Supplies the reusable DELETE statement that removes blocked_requests rows whose requestKey
 * equals parameter 1.
 */
package ru.telvolin.analytics.sdk2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("UNCHECKED_CAST")
internal class BlockedRequestDeleteAdapter(database: RoomDatabase) : SharedSQLiteStatement(
    database
) {

    override fun createQuery(): String =
        "DELETE FROM blocked_requests WHERE requestKey = ?"
}
