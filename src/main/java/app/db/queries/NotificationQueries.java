/*
 * Stores and reads notifications in the NotificationDAO table through the driver held by
 * SqlQueriesBase. Each write runs its SQL and then calls notifyQueries naming NotificationDAO, so
 * queries over that table, such as the flow from observeAll, rerun; skipping that call would leave
 * observers stale. Reads map rows with mapRow, whose column positions must follow the SELECT
 * order. updateNotification merges a server copy by rewriting the row through insertNotification
 * and reading it back.
 */
package app.db.queries;

import app.db.CursorValues;
import app.db.QueryDatabase;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import notifications.NotificationResponse;
import notifications3.SqlQueriesBase;

public final class NotificationQueries extends SqlQueriesBase {

    /**
     * Reads one NotificationDAO row in the column order of the SELECTs below.
     */
    public static NotificationDAO mapRow(CursorValues cursor) {
        // Columns 8 and 10 are read as booleans and column 9 as a long, matching expandable,
        // hasBeenRead and timeReceived.
        return new NotificationDAO(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getBoolean(8), cursor.getLong(9), cursor.getBoolean(10));
    }

    /**
     * REPLACE INTO overwrites a row that clashes on a unique column instead of failing, so saving
     * an existing notification replaces all eleven columns. Binder positions 0 to 10 follow the
     * column list.
     */
    public void insertNotification(final String id, final String title, final String expandedTitle, final String body, final String expandedBody, final String actionUrl, final String actionButtonText, final String topic, final boolean expandable, final long timeReceived, final boolean hasBeenRead) {
        Integer integer = -1591654759;
        driver.execute(integer, "REPLACE INTO NotificationDAO(id, title, expandedTitle, body, expandedBody, actionUrl, actionButtonText, topic, expandable, timeReceived, hasBeenRead)\nVALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", statement -> {
            statement.bindString(0, id);
            statement.bindString(1, title);
            statement.bindString(2, expandedTitle);
            statement.bindString(3, body);
            statement.bindString(4, expandedBody);
            statement.bindString(5, actionUrl);
            statement.bindString(6, actionButtonText);
            statement.bindString(7, topic);
            statement.bindBoolean(8, expandable);
            statement.bindLong(9, timeReceived);
            statement.bindBoolean(10, hasBeenRead);
            return Unit.INSTANCE;
        });
        // Notifying after the write tells queries on NotificationDAO to rerun, so observers see
        // the new row.
        notifyQueries(-1591654759, emit -> {
            emit.invoke("NotificationDAO");
            return Unit.INSTANCE;
        });
    }

    public NotificationDAO getNotification(String id) {
        // Looks up one notification by id and gives null when no row matches.
        return (NotificationDAO) new NotificationQuery(this, id, NotificationQueries::mapRow).executeAsOneOrNull();
    }

    @SuppressWarnings("unchecked")
    public List<NotificationDAO> getNotificationsByTopic(String topic) {
        // Built through the overload with a trailing byte, and gives every matching row as a list.
        return (List<NotificationDAO>) (List<?>) new NotificationQuery(this, topic, NotificationQueries::mapRow, (byte) 0).executeAsList();
    }

    /**
     * Every topic that has a stored notification, each once.
     */
    @SuppressWarnings("unchecked")
    public List<String> getAllTopics() {
        // Names NotificationDAO as the table this query follows, and reads each row as its single
        // topic column.
        return (List<String>) (List<?>) new notifications3.NotificationQuery(-385614764, new String[]{"NotificationDAO"}, driver, "selectAllTopics",
                "SELECT UniqueTopicsView.topic\nFROM UniqueTopicsView", cursor -> cursor.getString(0)).executeAsList();
    }

    public notifications3.NotificationQuery selectAllNotifications() {
        // Left unexecuted so that getAllNotifications and observeAll share the same SQL, with the
        // newest timeReceived first.
        return new notifications3.NotificationQuery(-951026760, new String[]{"NotificationDAO"}, driver, "selectAllNotifications",
                "SELECT NotificationDAO.id, NotificationDAO.title, NotificationDAO.expandedTitle, NotificationDAO.body, NotificationDAO.expandedBody, NotificationDAO.actionUrl, NotificationDAO.actionButtonText, NotificationDAO.topic, NotificationDAO.expandable, NotificationDAO.timeReceived, NotificationDAO.hasBeenRead\nFROM NotificationDAO\nORDER BY timeReceived DESC", NotificationQueries::mapRow);
    }

    @SuppressWarnings("unchecked")
    public List<NotificationDAO> getAllNotifications() {
        return (List<NotificationDAO>) (List<?>) selectAllNotifications().executeAsList();
    }

    /**
     * The whole list now and again after each change to NotificationDAO.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Flow<List<NotificationDAO>> observeAll() {
        return (Flow) selectAllNotifications().asFlow();
    }

    /**
     * Writes the server's fresh copy over the stored row; what the server leaves out keeps the
     * stored value, and the topic, time and read flag stay. Returns the row as now stored.
     */
    public NotificationDAO updateNotification(NotificationResponse fresh, NotificationDAO existing) {
        // Each nullable field falls back to the stored one. With a fresh title "New" and a null
        // body, the row takes "New" as its title and keeps its body.
        insertNotification(existing.getId(),
                fresh.getTitle() != null ? fresh.getTitle() : existing.getTitle(),
                fresh.getExpandedTitle() != null ? fresh.getExpandedTitle() : existing.getExpandedTitle(),
                fresh.getBody() != null ? fresh.getBody() : existing.getBody(),
                fresh.getExpandedBody() != null ? fresh.getExpandedBody() : existing.getExpandedBody(),
                fresh.getActionUrl() != null ? fresh.getActionUrl() : existing.getActionUrl(),
                fresh.getActionButtonText() != null ? fresh.getActionButtonText() : existing.getActionButtonText(),
                existing.getTopic(),
                fresh.getExpandable() != null ? fresh.getExpandable() : existing.getExpandable(),
                existing.getTimeReceived(),
                existing.getHasBeenRead());
        // Reading back after the write returns what the table now holds rather than the merged
        // arguments.
        return getNotification(existing.getId());
    }

    /**
     * Marks every unread notification read (the "read all" of the list).
     */
    public void markAllAsRead() {
        // The WHERE clause leaves rows that are already read untouched, and no values are bound,
        // so the binder is null.
        driver.execute(185578535, "UPDATE NotificationDAO\nSET hasBeenRead = 1\nWHERE hasBeenRead = 0", null);
        notifyQueries(185578535, emit -> {
            emit.invoke("NotificationDAO");
            return Unit.INSTANCE;
        });
    }

    public void markAsRead(final String id) {
        // Sets the flag on the row with this id. An unknown id changes nothing, yet observers are
        // still notified.
        driver.execute(null, "UPDATE NotificationDAO\nSET hasBeenRead = 1\nWHERE id = ?", statement -> {
            statement.bindString(0, id);
            return Unit.INSTANCE;
        });
        notifyQueries(0, emit -> {
            emit.invoke("NotificationDAO");
            return Unit.INSTANCE;
        });
    }

    public void deleteNotification(final String id) {
        // Deleting a missing id removes nothing, but the notification below still fires.
        driver.execute(null, "DELETE\nFROM NotificationDAO\nWHERE id = ?", statement -> {
            statement.bindString(0, id);
            return Unit.INSTANCE;
        });
        notifyQueries(0, emit -> {
            emit.invoke("NotificationDAO");
            return Unit.INSTANCE;
        });
    }

    public NotificationQueries(QueryDatabase driver) {
        super(driver);
    }
}
