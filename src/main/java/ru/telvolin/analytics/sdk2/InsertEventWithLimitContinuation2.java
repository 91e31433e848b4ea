/*
 * Suspension frame for EventStorageKt.insertEventWithLimit. It keeps the event, a map of limits, a
 * limit, an index and the DAO, so the insertion can continue after each suspension with the same
 * values.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.CommonEventDao$DefaultImpls", f = "CommonEventDao.kt", l = { 70, 74, 81 }, m = "insertEventWithLimit")
public final class InsertEventWithLimitContinuation2 extends ContinuationImpl {

    public int label;
    public int spilledIndex;
    // The limits map is kept across the pause so the resumed steps check against the same values.
    public Map limits;
    public int spilledLimit;
    public Object result;
    // The event being inserted, saved so it survives a suspension.
    public CommonEventEntity event;
    public Object spilledDao;

    public InsertEventWithLimitContinuation2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the sign bit is set, re-entering insertEventWithLimit restores its state from
        // these fields.
        this.label |= Integer.MIN_VALUE;
        return EventStorage.EventStorageKt.insertEventWithLimit(null, null, 0, this);
    }
}
