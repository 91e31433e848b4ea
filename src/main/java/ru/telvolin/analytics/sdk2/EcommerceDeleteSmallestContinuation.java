/*
 * Frame for EcommerceEventDao.Defaults.getOldestEvent. It keeps the dao, the last resumed value
 * and the step label while the routine is suspended, and each resume re-enters getOldestEvent with
 * this same frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventDao$DefaultImpls", f = "EcommerceEventDao.kt", l = {146,
        147}, m = "deleteAndReturnEventWithSmallestId")
public final class EcommerceDeleteSmallestContinuation extends ContinuationImpl {
    public Object dao;
    public Object result;
    public int result0;

    public EcommerceDeleteSmallestContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming object is what the awaited call resumed with, and it may be a wrapped
        // failure rather than a value.
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return EcommerceEventDao.Defaults.getOldestEvent(null, this);
    }
}
