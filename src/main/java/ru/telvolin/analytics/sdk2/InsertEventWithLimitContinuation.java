/*
 * Suspended state for EcommerceEventDao.Defaults.recordEvent. While the routine waits, the dao,
 * the event entity, two int counters and a payload map are kept here. Each resume stores the
 * incoming value, sets the label's sign bit and calls recordEvent with null, null, 0 and this
 * frame.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventDao$DefaultImpls", f = "EcommerceEventDao.kt", l = {72,
        76, 83}, m = "insertEventWithLimit")
public final class InsertEventWithLimitContinuation extends ContinuationImpl {
    public Object dao;
    public EcommerceEventEntity store;
    public int i;
    public int j;
    public Map payload;
    public Object result;
    public int result0;

    public InsertEventWithLimitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return EcommerceEventDao.Defaults.recordEvent(null, null, 0, this);
    }
}
