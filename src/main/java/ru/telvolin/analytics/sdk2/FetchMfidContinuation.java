/*
 * Suspended state for ContextDataCache.fetchMfid. owner is bound at construction. Each resume
 * stores the incoming value in result, sets the label's sign bit and calls owner.fetchMfid with
 * this frame, so the method continues from its saved step instead of starting again.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 272, m = "fetchMFID")
public final class FetchMfidContinuation extends ContinuationImpl {
    public Object result;
    public int result0;
    public final ContextDataCache owner;
    public ContextDataCache repository;

    public FetchMfidContinuation(ContextDataCache contextAutoDataCacheRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = contextAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.fetchMfid(this);
    }
}
