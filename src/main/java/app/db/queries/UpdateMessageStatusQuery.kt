/*
 * Sets message_status on every message whose remote_id equals remoteId or whose id equals
 * messageId. It returns the changed rows through RETURNING and the caller's mapper, then calls
 * notifyQueries with QueryRowMapper(11), which reports "message".
 */
package app.db.queries

import app.db.CursorValues
import app.value.QueryResult
import notifications3.PageHolder

class UpdateMessageStatusQuery(
    val database: MessagesDatabaseQueries,
    val remoteId: String,
    val messageId: String,
    mapper: QueryRowMapper
) : PageHolder(mapper) {
    /**
     * The status is fixed, so this query can only mark messages "failed".
     */
    val status = "failed"
    override fun execute(mapper: (CursorValues) -> QueryResult<*>): QueryResult<*> {
        val result = database.driver.executeQuery(
            identifier = 1737298239,
            sql = """
                |UPDATE message
                |SET message_status = ?
                |WHERE remote_id = ? OR id = ?
                |RETURNING message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random
                """.trimMargin(),
            mapper = mapper,
            parameters = 3
        ) {
            // Binding order follows the SQL: status first, then remoteId for remote_id, then
            // messageId for id. Swapping the last two would compare each value with the wrong
            // column.
            bindString(0, status)
            bindString(1, remoteId)
            bindString(2, messageId)
        }
        database.notifyQueries(1737298239, QueryRowMapper(11))
        return result
    }

    override fun toString(): String = "MessagesDatabase.sq:updateMessageStatus"
}
