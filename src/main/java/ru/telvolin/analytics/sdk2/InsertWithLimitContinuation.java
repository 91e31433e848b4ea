/*
 * Suspended state for EventBatchStore.DefaultImpls.insertWithLimit. The store, the error event and
 * two int counters stay here while the routine is suspended. Each resume saves the value, flags
 * the label and calls insertWithLimit with null, null, 0 and this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.ErrorEventDao$DefaultImpls", f = "ErrorEventDao.kt", l = {95,
        99, 102}, m = "insertWithLimit")
public final class InsertWithLimitContinuation extends ContinuationImpl {
    public EventBatchStore dao;
    public ErrorEventEntity event;
    public int i;
    public int j;
    public Object result;
    public int result0;

    public InsertWithLimitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return EventBatchStore.DefaultImpls.insertWithLimit(null, null, 0, this);
    }
}
