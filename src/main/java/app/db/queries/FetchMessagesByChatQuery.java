/*
 * Runs the query for a chat's newest messages, capped at limit and returned oldest first. It keeps
 * the chat id, the limit and the MessageQueries whose driver executes the SQL, and rows go through
 * the mapper given to PageHolder.
 */
package app.db.queries;

import app.chat2.DispatchFunction;
import app.value.QueryResult;
import notifications3.PageHolder;

public final class FetchMessagesByChatQuery extends PageHolder {
    public final String chatId;
    public final long limit;
    public final MessageQueries queries;

    public FetchMessagesByChatQuery(MessageQueries queries, String chatId, long limit, QueryRowMapper mapper) {
        super(mapper);
        this.queries = queries;
        this.chatId = chatId;
        this.limit = limit;
    }

    @Override
    public QueryResult<?> execute(kotlin.jvm.functions.Function1 mapper) {
        // The offset skips all but the last limit rows of the chat. With 50 messages and limit 20
        // it skips 30, leaving the newest 20 in date order; four placeholders are bound.
        return this.queries.driver.executeQuery(1812427285, "SELECT message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random FROM message\nWHERE chat_id = ?\nORDER BY date ASC\nLIMIT ?\nOFFSET (SELECT COUNT(*) FROM message WHERE chat_id = ?) - ?", mapper, 4, new DispatchFunction(this, 12));
    }

    @Override
    public String toString() {
        return "MessagesDatabase.sq:fetchMessages";
    }
}
