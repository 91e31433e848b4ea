package ru.telvolin.analytics.sdk2;

import java.util.concurrent.Callable;

/**
 * Inserts one event in its own transaction. The commit happens only if insert returns without
 * throwing.
 */
public final class InsertEventCallable implements Callable {
    public final SessionRemovedEventDaoImpl dao;
    public final AppMetaSource event;

    public InsertEventCallable(SessionRemovedEventDaoImpl dao, AppMetaSource event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public final Object call() {
        this.dao.db.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.event);
            this.dao.db.setTransactionSuccessful();
        } finally {
            // The transaction always ends here. Without the successful mark, the insert is rolled
            // back.
            this.dao.db.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
