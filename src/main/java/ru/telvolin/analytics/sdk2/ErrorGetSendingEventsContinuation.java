/*
 * Keeps the suspended state of EventBatchStore.DefaultImpls.loadBatchesForSending and holds the
 * dao across its waits. invokeSuspend stores the resumed value, flags the label as a resume and
 * calls that routine again with this frame, so it carries on from its saved step.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.ErrorEventDao$DefaultImpls", f = "ErrorEventDao.kt", l = {71,
        74}, m = "getSendingEvents")
public final class ErrorGetSendingEventsContinuation extends ContinuationImpl {
    public Object dao;
    public Object result;
    public int result0;

    public ErrorGetSendingEventsContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return EventBatchStore.DefaultImpls.loadBatchesForSending(null, this);
    }
}
