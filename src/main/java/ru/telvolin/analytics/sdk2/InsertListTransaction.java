/*
 * Callable that inserts a list of active config items through the DAO's adapter inside one
 * transaction, returning Unit.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Inserts the active config entries within a single database transaction.
 */
public final class InsertListTransaction implements Callable {
    public final RemoteConfigDaoImpl dao;
    public final ArrayList items;

    public InsertListTransaction(RemoteConfigDaoImpl config, ArrayList items) {
        this.dao = config;
        this.items = items;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.activeConfigInsertAdapter.insert(this.items);
            // Reached only if the whole list inserts; a throw skips it, so endTransaction commits
            // none of the items.
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
