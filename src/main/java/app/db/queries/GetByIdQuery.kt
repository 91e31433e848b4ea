/*
 * Runs one of three single-key SELECTs, chosen by the constructor that built the object, and
 * returns whatever the supplied mapper makes of the result. Each constructor stores the key in
 * argument and fixes index. execute and toString both branch on that index, so the cast of
 * database in execute matches the type the constructor received. Unlike the write queries, this
 * query calls notifyQueries nowhere.
 */
package app.db.queries

import app.db.CursorValues
import app.value.Value2
import controls.screen.IndexedLambda
import notifications3.PageHolder
import notifications3.SqlQueriesBase

/** [index] selects the query: 0 getChat, 1 getMessage, otherwise getValueByKey. */
class GetByIdQuery : PageHolder {
    val index: Int
    val database: SqlQueriesBase
    val argument: String

    constructor(database: MessagesDatabaseQueries, messageId: String, mapper: QueryRowMapper) : super(mapper) {
        this.index = 0
        this.argument = messageId
        this.database = database;
    }

    /**
     * Takes the same arguments as the first constructor plus a Byte, which only gives this
     * overload a distinct signature. It selects index 1, the message lookup.
     */
    constructor(database: MessagesDatabaseQueries, messageId: String, mapper: QueryRowMapper, row: Byte) : super(mapper) {
        this.index = 1
        this.argument = messageId
        this.database = database
    }

    /**
     * This is the only constructor taking DefaultDatabaseQueries and an IndexedLambda mapper.
     * Every index other than 0 and 1 reaches the key-value branch.
     */
    constructor(database: DefaultDatabaseQueries, key: String, mapper: IndexedLambda) : super(mapper) {
        this.index = 2
        this.argument = key
        this.database = database
    }

    override fun execute(mapper: (CursorValues) -> Value2): Value2 {
        // The cast of database relies on index: 0 and 1 were set together with a
        // MessagesDatabaseQueries, and 2 with a DefaultDatabaseQueries.
        return when (index) {
            0 -> (database as MessagesDatabaseQueries).driver.executeQuery(
                identifier = 874298109,
                sql = """
                    |SELECT chat.id, chat.last_message_id, chat.chat_metadata FROM chat
                    |WHERE id = ?
                    """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, argument)
            }
            1 -> (database as MessagesDatabaseQueries).driver.executeQuery(
                identifier = 1749187138,
                sql = """
                    |SELECT message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random FROM message
                    |WHERE id = ?
                    """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, argument)
            }
            else -> (database as DefaultDatabaseQueries).driver.executeQuery(
                identifier = 1254584287,
                sql = """
                    |SELECT KeyValueStorage.value
                    |FROM KeyValueStorage
                    |WHERE key = ?
                    """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, argument)
            }
        }
    }

    /**
     * These names pair with the branches of execute, index for index.
     */
    override fun toString(): String = when(index) {
        0 -> "MessagesDatabase.sq:getChat"
        1 -> "MessagesDatabase.sq:getMessage"
        else ->"DefaultDatabase.sq:getValueByKey"
    }

}
