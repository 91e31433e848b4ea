/*
 * Builds one message query from the list request's source and maps every returned row into a
 * change record of type Add. The class is a function object, so it can be passed wherever a
 * (MessageQueries) -> List<Any> is expected.
 */
package app.ui

import app.db.queries.FetchMessagesByChatQuery
import app.db.queries.FetchPagedMessagesQuery
import app.db.queries.MessageQueries
import app.db.queries.QueryRowMapper
import app.forms.ListQuery
import app.forms.ListSource
import app.helpers.toChangeRecord
import messaging2.MessageChangeType

class ExecuteSearchFunction(
    private val request: ListQuery,
    private val query: String,
    private val limit: Long,
) : (MessageQueries) -> List<Any> {
    override fun invoke(q: MessageQueries): List<Any> {
        // First and Second use the paged query with limit and differ only in mapper and last
        // argument; any other source uses the chat query, which takes no limit.
        val rows = when (request.source) {
            ListSource.First -> FetchPagedMessagesQuery(q, query, limit, request.pageSize, QueryRowMapper(3), 0)
            ListSource.Second -> FetchPagedMessagesQuery(q, query, limit, request.pageSize, QueryRowMapper(6), 1)
            else -> FetchMessagesByChatQuery(q, query, request.pageSize, QueryRowMapper(8))
        }
        return rows.executeAsList().map { it.toChangeRecord(MessageChangeType.Add) }
    }
}
