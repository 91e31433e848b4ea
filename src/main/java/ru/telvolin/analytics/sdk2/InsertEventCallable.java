/*
 * Writes one event through the dao's insertion adapter inside a single database transaction when
 * called, then returns Unit. Because it is a Callable, an executor can run it.
 */
package ru.telvolin.analytics.sdk2;

import java.util.concurrent.Callable;

public final class InsertEventCallable implements Callable<kotlin.Unit> {
    public final SessionRemovedEventDaoImpl dao;
    public final AppMetaSource event;

    public InsertEventCallable(SessionRemovedEventDaoImpl dao, AppMetaSource event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public final kotlin.Unit call() {
        this.dao.get__db().beginTransaction();
        // endTransaction runs in finally. If insert throws, setTransactionSuccessful is skipped,
        // so the transaction ends without being marked successful and the insert is not committed.
        try {
            this.dao.getInsertionAdapter().insert(this.event);
            this.dao.get__db().setTransactionSuccessful();
        } finally {
            this.dao.get__db().endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
