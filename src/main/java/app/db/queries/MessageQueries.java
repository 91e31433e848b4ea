package app.db.queries;

import app.db.QueryDatabase;
import notifications3.SqlQueriesBase;

/**
 * Adds nothing beyond handing the driver to SqlQueriesBase.
 */
public final class MessageQueries extends SqlQueriesBase {

    public MessageQueries(QueryDatabase driver) {
        super(driver);
    }
}
