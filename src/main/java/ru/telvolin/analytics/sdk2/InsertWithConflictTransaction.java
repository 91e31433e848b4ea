/*
 * Callable that writes one FlowParam inside a transaction: it tries an insert, and when that fails
 * with a constraint error whose message points to a uniqueness clash, it hands the entity to the
 * adapter's second handler instead.
 */
package ru.telvolin.analytics.sdk2;

import android.database.sqlite.SQLiteConstraintException;

import java.util.concurrent.Callable;

/**
 * Upserts the internal config meta within a single database transaction,
 * falling back to an update when the insert hits a uniqueness constraint.
 */
public final class InsertWithConflictTransaction implements Callable {
    public final RemoteConfigDaoImpl dao;
    public final FlowParam entity;

    public InsertWithConflictTransaction(RemoteConfigDaoImpl config, FlowParam entity) {
        this.dao = config;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            androidx.room.i_2 adapter = this.dao.internalMetaUpsertAdapter;
            FlowParam entity = this.entity;
            try {
                adapter.a.insert(entity);
            } catch (SQLiteConstraintException e) {
                String message = e.getMessage();
                // A constraint error with no message cannot be matched, so it is rethrown and the
                // transaction ends uncommitted.
                if (message == null) {
                    throw e;
                }
                // 'unique' is matched ignoring case; either numeric code must appear exactly. Any
                // other constraint failure is rethrown.
                if (kotlin.text.StringsKt.contains(message, "unique", true) || kotlin.text.StringsKt.contains(message, "2067", false) || kotlin.text.StringsKt.contains(message, "1555", false)) {
                    adapter.b.handle(entity);
                } else {
                    throw e;
                }
            }
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
