/*
 * Runs one stored query through the driver and exposes its rows as a flow. A listener is
 * registered under every query key, and each change signal re-runs the list query. asFlow adds the
 * listener before collecting and removes it when collection ends.
 */
package notifications3

import app.db.CursorValues
import app.db.QueryDatabase
import app.db.observe.QueryListener
import app.value.QueryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationQuery(
    val queryId: Int,
    val queryKeys: Array<String>,
    val driver: QueryDatabase,
    val label: String,
    val argument: String,
    callback: (CursorValues) -> Any
) : PageHolder(callback) {
    val fileName: String = "NotificationsDatabase.sq"

    override fun execute(values: (CursorValues) -> QueryResult<*>): QueryResult<*> {
        return driver.executeQuery(queryId, argument, values, 0, null)
    }

    fun addListener(listener: QueryListener) {
        driver.addListener(*queryKeys, listener = listener)
    }

    /** The rows now, then again after each change to the query's tables, until the collector stops. */
    fun asFlow(): Flow<List<Any?>> = flow {
        val listener = QueryListener()
        addListener(listener)
        try {
            // Seeds the channel so the first rows are emitted at once, without waiting for a table
            // change.
            listener.channel.trySend(Unit)
            for (signal in listener.channel) emit(executeAsList())
        } finally {
            // Runs on cancellation too, so a stopped collector leaves no listener behind.
            removeListener(listener)
        }
    }

    // Detaches the listener from every key this query is registered under.
    fun removeListener(listener: QueryListener) {
        val keys = queryKeys
        // Holds the listener map's lock while removing from each key's entry; keys with no entry
        // are skipped.
        synchronized (driver.listeners) {
            for (key in keys) {
                driver.listeners[key]?.remove(
                    listener
                )
            }
        }
    }

    override fun toString(): String = "$fileName:$label"
}
