/*
 * Holds a driver for message-search queries through SqlQueriesBase and declares none itself.
 */
package app.db.queries;

import app.db.QueryDatabase;
import notifications3.SqlQueriesBase;

public final class MessageSearchQueries extends SqlQueriesBase {
    public MessageSearchQueries(QueryDatabase driver) {
        super(driver);
    }
}
