/*
 * Runs a prepared Room query on the session DAO's database and maps only the first row, if any, to
 * a SessionWithRemovedEcommerceEntity. Each call takes over both the cursor and the query and
 * frees them before returning.
 */
package ru.telvolin.analytics.sdk2

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class LastSessionQuery(
    private val sessionDao: EcommerceSessionDao,
    private val sql: RoomSQLiteQuery,
) : Callable<SessionWithRemovedEcommerceEntity?> {
    override fun call(): SessionWithRemovedEcommerceEntity? {
        val cursor: Cursor = sessionDao.db.query(sql)
        try {
            // These lookups throw if the result lacks any of the three columns, before any row is
            // read.
            val sessionIdIdx = cursor.getColumnIndexOrThrow("sessionId")
            val sessionIndexIdx = cursor.getColumnIndexOrThrow("sessionIndex")
            val countRemovedIdx = cursor.getColumnIndexOrThrow("countRemoved")

            if (cursor.moveToFirst()) {
                val sessionId = cursor.getString(sessionIdIdx)
                val sessionIndex = cursor.getInt(sessionIndexIdx)
                val countRemoved = cursor.getInt(countRemovedIdx)

                return SessionWithRemovedEcommerceEntity(
                    sessionId = sessionId,
                    sessionIndex = sessionIndex,
                    countRemoved = countRemoved
                )
            }
            return null
        } finally {
            // Runs on every return and on exceptions, closing the cursor before releasing the
            // query.
            cursor.close()
            sql.release()
        }
    }
}
