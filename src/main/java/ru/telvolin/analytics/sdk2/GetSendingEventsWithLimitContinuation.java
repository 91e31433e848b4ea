/*
 * Suspended state for EcommerceEventDao.Defaults.loadEventTimestamps, with the dao held here while
 * the routine waits. On resume, invokeSuspend records the value, sets the label's sign bit and
 * calls loadEventTimestamps with null, 0 and this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventDao$DefaultImpls", f = "EcommerceEventDao.kt", l = {95,
        98}, m = "getSendingEventsWithLimit")
public final class GetSendingEventsWithLimitContinuation extends ContinuationImpl {
    public Object dao;
    public Object result;
    public int result0;

    public GetSendingEventsWithLimitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return EcommerceEventDao.Defaults.loadEventTimestamps(null, 0, this);
    }
}
