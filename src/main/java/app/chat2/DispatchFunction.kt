/*
 * Binds query parameters onto an SqlBinder through one function object whose branch code picks
 * which query's fields are bound. The captured payload is cast to that branch's query type and the
 * argument to SqlBinder, values are bound by position, and Unit is returned cast to R.
 */
package app.chat2

import app.db.SqlBinder
import app.db.queries.FetchMessagesByChatQuery
import app.db.queries.FetchPagedMessagesQuery

/**
 * A payload whose type does not match its branch code fails with ClassCastException at the cast
 * inside invoke.
 */
class DispatchFunction<P0, R>(private val p: Any?, private val i: Int) : (P0) -> R {

    override fun invoke(p0: P0): R {
        // Codes other than 11, 12 and 13 throw IllegalStateException naming the code; 11 and 13
        // bind the same three values in the same positions.
        when (i) {
            13 -> {
                val fetchPagedMessagesQuery = p as FetchPagedMessagesQuery
                val sqlPreparedStatement = p0 as SqlBinder
                sqlPreparedStatement.bindString(0, fetchPagedMessagesQuery.chatId)
                // fromDate and toDate are bound as longs, not as strings.
                sqlPreparedStatement.bindLong(1, fetchPagedMessagesQuery.fromDate)
                sqlPreparedStatement.bindLong(2, fetchPagedMessagesQuery.toDate)
                return Unit as R
            }

            // Binds chatId and limit twice, at positions 0 and 1 and again at 2 and 3, so the
            // statement receives four values.
            12 -> {
                val fetchMessagesByChatQuery = p as FetchMessagesByChatQuery
                val sqlPreparedStatement = p0 as SqlBinder
                sqlPreparedStatement.bindString(0, fetchMessagesByChatQuery.chatId)
                sqlPreparedStatement.bindLong(1, fetchMessagesByChatQuery.limit)
                sqlPreparedStatement.bindString(2, fetchMessagesByChatQuery.chatId)
                sqlPreparedStatement.bindLong(3, fetchMessagesByChatQuery.limit)
                return Unit as R
            }
            11 -> {
                val fetchPagedMessagesQuery = p as FetchPagedMessagesQuery
                val sqlPreparedStatement = p0 as SqlBinder
                sqlPreparedStatement.bindString(0, fetchPagedMessagesQuery.chatId)
                sqlPreparedStatement.bindLong(1, fetchPagedMessagesQuery.fromDate)
                sqlPreparedStatement.bindLong(2, fetchPagedMessagesQuery.toDate)
                return Unit as R
            }
            else -> throw IllegalStateException("DispatchFunction branch $i")
        }
    }
}
