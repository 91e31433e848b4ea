package app.db.queries;

import app.db.QueryDatabase;
import java.util.List;
import notifications3.SqlQueriesBase;

/**
 * The message database's queries (MessagesDatabase.sq) over the driver that SqlQueriesBase holds.
 */
public final class MessageQueries extends SqlQueriesBase {

    public MessageQueries(QueryDatabase driver) {
        super(driver);
    }

    /** Stores a message, or updates the one of the same id or remote id; gives the row as kept. */
    public NotificationRow saveMessage(String id, String remoteId, String chatId, long date, String from, String to,
                                       String text, String type, String status, String metadata, String random) {
        return (NotificationRow) new SaveMessageQuery(this, id, remoteId, chatId, date, from, to, text, type, status,
                metadata, random, new QueryRowMapper(0)).fetchOne();
    }

    /** The chat's last limit messages, oldest first. */
    @SuppressWarnings("unchecked")
    public List<NotificationRow> fetchMessages(String chatId, long limit) {
        return (List<NotificationRow>) (List<?>) new FetchMessagesByChatQuery(this, chatId, limit, new QueryRowMapper(1)).executeAsList();
    }

    /** Removes the message of this id or remote id; gives the removed row, or null. */
    public NotificationRow deleteMessage(String id) {
        return (NotificationRow) new DeleteMessageQuery(this, id, new QueryRowMapper(2)).executeAsOneOrNull();
    }

    /** Marks the message of this remote id or id failed; gives the changed row, or null. */
    public NotificationRow markFailed(String remoteId, String id) {
        return (NotificationRow) new UpdateMessageStatusQuery(this, remoteId, id, new QueryRowMapper(3)).executeAsOneOrNull();
    }
}
