package notifications3

import app.db.QueryCursor
import app.db.QueryDatabase
import app.value.Value2
import listener.QueryListener

class NotificationQuery(
    val queryId: Int,
    val queryKeys: Array<String>,
    val driver: QueryDatabase,
    val label: String,
    val argument: String,
    callback: (QueryCursor) -> Any
) : PageHolder(callback) {
    val fileName: String = "NotificationsDatabase.sq"

    override fun execute(values: (QueryCursor) -> Value2): Value2 {
        return driver.queryMapped(queryId, argument, values, 0, null)
    }

    // Detaches the listener from every key this query is registered under.
    fun removeListener(listener: QueryListener) {
        val keys = queryKeys
        // Holds the map's lock for the whole loop, so removal from every key is one step relative
        // to other code synchronizing on the same map.
        synchronized (driver.listeners) {
            for (key in keys) {
                // Keys with no listener collection are skipped rather than failing.
                driver.listeners[key]?.remove(
                    listener
                )
            }
        }
    }

    /**
     * Renders as "NotificationsDatabase.sq:" followed by the label.
     */
    override fun toString(): String = "$fileName:$label"
}
