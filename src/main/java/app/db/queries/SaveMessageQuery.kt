/*
 * Inserts a message row, or updates the row it clashes with, and returns the resulting row through
 * RETURNING and the caller's mapper. The statement has two upsert clauses: a clash on remote_id
 * refreshes date, text, status and metadata, and a clash on id also rewrites remote_id. The twenty
 * placeholders are bound by position in textual order. Values repeated for the update clauses must
 * therefore sit at the same positions as their ? marks, and the count passed as parameters must
 * stay 20. Afterwards it calls notifyQueries with QueryRowMapper(10), which reports "message".
 */
package app.db.queries

import app.db.CursorValues
import app.value.QueryResult
import notifications3.PageHolder

class SaveMessageQuery(
    val database: MessagesDatabaseQueries,
    val messageId: String,
    val remoteId: String,
    val chatId: String,
    val date: Long,
    val messageFrom: String?,
    val messageTo: String?,
    val messageText: String?,
    val messageType: String?,
    val messageStatus: String,
    val messageMetadata: String?,
    val messageRandom: String?,
    mapper: QueryRowMapper
) : PageHolder(mapper) {
    override fun execute(mapper: (CursorValues) -> QueryResult<*>): QueryResult<*> {
        val result = database.driver.executeQuery(
            identifier = -1579995271,
            sql = """
                |INSERT INTO message (
                |    id,
                |    remote_id,
                |    chat_id,
                |    date,
                |    message_from,
                |    message_to,
                |    message_text,
                |    message_type,
                |    message_status,
                |    message_metadata,
                |    message_random
                |    )
                |VALUES (
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?,
                |    ?
                |    )
                |ON CONFLICT(remote_id)
                |    DO UPDATE SET
                |        date = ?,
                |        message_text = ?,
                |        message_status = ?,
                |        message_metadata = ?
                |ON CONFLICT(id)
                |    DO UPDATE SET
                |        date = ?,
                |        remote_id = ?,
                |        message_text = ?,
                |        message_status = ?,
                |        message_metadata = ?
                |RETURNING message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random
                """.trimMargin(),
            mapper = mapper,
            parameters = 20
        ) {
            // Placeholders 0–10 fill VALUES in the column order of the INSERT list.
            bindString(0, messageId)
            bindString(1, remoteId)
            bindString(2, chatId)
            bindLong(3, date)
            bindString(4, messageFrom)
            bindString(5, messageTo)
            bindString(6, messageText)
            bindString(7, messageType)
            bindString(8, messageStatus)
            bindString(9, messageMetadata)
            bindString(10, messageRandom)

            // Placeholders 11–14 belong to the remote_id clause. For example, a row already stored
            // with this remote id keeps its id, chat_id, sender, recipient, type and random
            // fields, and takes only the new date, text, status and metadata.
            bindLong(11, date)
            bindString(12, messageText)
            bindString(13, messageStatus)
            bindString(14, messageMetadata)

            // Placeholders 15–19 belong to the id clause, which also sets remote_id, so an
            // existing row with this id gets remoteId written into it.
            bindLong(15, date)
            bindString(16, remoteId)
            bindString(17, messageText)
            bindString(18, messageStatus)
            bindString(19, messageMetadata)
        }
        database.notifyQueries(-1579995271, QueryRowMapper(10))
        return result
    }

    override fun toString(): String = "MessagesDatabase.sq:saveMessage"
}
