/*
 * Callable that applies the dao's update adapter to a list of events inside a single transaction
 * on a CommonEventDao_Impl's database.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HandleMultipleCallable implements Callable<Unit> {

    public final CommonEventDao_Impl dao;
    public final ArrayList events;

    public HandleMultipleCallable(ArrayList arrayList, CommonEventDao_Impl commonEventDao_Impl) {
        this.dao = commonEventDao_Impl;
        this.events = arrayList;
    }

    @Override
    public final Unit call() {
        CommonEventDao_Impl commonEventDao_Impl = this.dao;
        commonEventDao_Impl.__db.beginTransaction();
        try {
            commonEventDao_Impl.__updateAdapterOfCommonEventsEntity.handleMultiple(this.events);
            // The transaction is marked successful only after handleMultiple returns; if
            // handleMultiple throws, endTransaction in finally still runs, but without that mark.
            commonEventDao_Impl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            commonEventDao_Impl.__db.endTransaction();
        }
    }
}
