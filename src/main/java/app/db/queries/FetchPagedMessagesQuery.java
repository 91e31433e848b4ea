/*
 * Runs one of two page queries over a chat's messages, chosen by queryIndex: the page from a date
 * forward, or the page up to a date. Both return rows oldest first through the mapper given to
 * PageHolder, and toString labels the query to match the branch that execute takes.
 */
package app.db.queries;

import app.chat2.DispatchFunction;
import app.value.QueryResult;
import notifications3.PageHolder;

public final class FetchPagedMessagesQuery extends PageHolder {
    public final String chatId;
    /**
     * 0 selects the forward page and any other value selects the page up to the date, in both
     * execute and toString.
     */
    public final int queryIndex;
    public final MessageQueries queries;
    public final long fromDate;
    public final long toDate;

    public FetchPagedMessagesQuery(MessageQueries queries, String chatId, long fromDate, long toDate, kotlin.jvm.functions.Function1 mapper, int queryIndex) {
        super(mapper);
        this.queryIndex = queryIndex;
        this.queries = queries;
        this.chatId = chatId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public QueryResult<?> execute(kotlin.jvm.functions.Function1 mapper) {
        switch (this.queryIndex) {
            case 0:
                // Takes rows dated at or after the bound date, ascending, so the page starts at
                // that date.
                return this.queries.driver.executeQuery(535075488,
                        "SELECT message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random FROM message\nWHERE chat_id = ? AND date >= ?\nORDER BY date ASC\nLIMIT ?", mapper, 3, new DispatchFunction(this, 11));
            default:
                // The inner SELECT takes the newest rows at or before the date, and the outer one
                // re-sorts them ascending. With dates 1 to 10, date 6 and limit 3, the inner query
                // picks 6, 5, 4 and the result is 4, 5, 6.
                return this.queries.driver.executeQuery(-735317928, "SELECT\n    id,\n    remote_id,\n    chat_id,\n    date,\n    message_from,\n    message_to,\n    message_text,\n    message_type,\n    message_status,\n    message_metadata,\n    message_random\n    FROM (\n        SELECT message.id, message.remote_id, message.chat_id, message.date, message.message_from, message.message_to, message.message_text, message.message_type, message.message_status, message.message_metadata, message.message_random FROM message\n        WHERE chat_id = ? AND date <= ?\n        ORDER BY date DESC\n        LIMIT ?\n)\nORDER BY date ASC", mapper, 3, new DispatchFunction(this, 13));
        }
    }

    @Override
    public String toString() {
        switch (this.queryIndex) {
            case 0:
                return "MessagesDatabase.sq:fetchBottomMessages";
            default:
                return "MessagesDatabase.sq:fetchTopMessages";
        }
    }
}
