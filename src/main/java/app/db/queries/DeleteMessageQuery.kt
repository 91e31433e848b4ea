/*
 * Deletes the message whose local id or remote id equals messageId and returns the deleted row
 * through the caller's mapper, using RETURNING with the same eleven message columns. After the
 * statement runs, it calls notifyQueries with the same identifier and QueryRowMapper(9), which
 * reports "message".
 */
package app.db.queries

import app.db.CursorValues
import app.value.QueryResult
import notifications3.PageHolder

class DeleteMessageQuery(
    val database: MessagesDatabaseQueries,
    val messageId: String,
    mapper: QueryRowMapper
) : PageHolder(mapper) {
    override fun execute(mapper: (CursorValues) -> QueryResult<*>): QueryResult<*> {
        val result = database.driver.executeQuery(
            identifier = 1934543819,
            sql = """
                |DELETE FROM message
                |WHERE id = ? OR remote_id = ?
                |RETURNING message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random
                """.trimMargin(),
            mapper = mapper,
            parameters = 2
        ) {
            // One value is bound to both placeholders so that either column can match.
            bindString(0, messageId)
            bindString(1, messageId)
        }
        database.notifyQueries(1934543819, QueryRowMapper(9))
        return result
    }

    override fun toString(): String = "MessagesDatabase.sq:deleteMessage"
}
