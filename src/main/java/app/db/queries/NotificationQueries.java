package app.db.queries;

import app.db.QueryDatabase;
import notifications3.SqlQueriesBase;

public final class NotificationQueries extends SqlQueriesBase {

    public void insertNotification(final String id, final String title, final String expandedTitle, final String body, final String expandedBody, final String actionUrl, final String actionButtonText, final String topic, final boolean expandable, final long timeReceived, final boolean hasBeenRead) {
        Integer integer = -1591654759;
        CellStyle cellStyle = new CellStyle(id, title, expandedTitle, body, expandedBody, actionUrl, actionButtonText, topic, expandable, timeReceived, hasBeenRead);
        // REPLACE overwrites a stored row that collides on a unique key instead of failing the
        // insert.
        driver.execute(integer, "REPLACE INTO NotificationDAO(id, title, expandedTitle, body, expandedBody, actionUrl, actionButtonText, topic, expandable, timeReceived, hasBeenRead)\nVALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", cellStyle);
        // Uses the same identifier as the execute call and runs only after it returns. If execute
        // throws, this is skipped.
        notifyQueries(-1591654759, new QueryRowMapper(17));
    }

    public NotificationQueries(QueryDatabase driver) {
        super(driver);
    }
}
