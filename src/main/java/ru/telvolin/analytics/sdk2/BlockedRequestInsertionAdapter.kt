/*
 * Binds a BlockedRequest into an INSERT OR REPLACE statement for blocked_requests, so a row that
 * conflicts with an existing one overwrites it instead of failing.
 */
package ru.telvolin.analytics.sdk2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST")
internal class BlockedRequestInsertionAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<BlockedRequest>(database) {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `blocked_requests` (`requestKey`,`blockUntil`) VALUES (?,?)"

    /**
     * Positions follow the column order in createQuery: 1 is requestKey and 2 is blockUntil.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: BlockedRequest) {
        statement.bindString(1, entity.requestKey)
        statement.bindLong(2, entity.blockUntil)
    }
}
