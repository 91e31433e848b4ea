/*
 * Callable that inserts one SessionWithRemovedEcommerceEntity through the DAO's insert adapter
 * inside a database transaction, returning Unit.
 */
package ru.telvolin.analytics.sdk2;

import java.util.concurrent.Callable;

/**
 * Inserts the session entity within a single database transaction.
 */
public final class InsertEntityTransaction implements Callable {
    public final EcommerceSessionDao dao;
    public final SessionWithRemovedEcommerceEntity entity;

    public InsertEntityTransaction(EcommerceSessionDao dao, SessionWithRemovedEcommerceEntity sessionWithRemovedEcommerceEntity) {
        this.dao = dao;
        this.entity = sessionWithRemovedEcommerceEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.entity);
            // Marked successful only after the insert returns; if the insert throws, this is
            // skipped and the finally block ends the transaction without committing it.
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
