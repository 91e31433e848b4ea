/*
 * Suspended state for ContextDataCache.fetchGaid. owner is the cache that began the call, and
 * invokeSuspend saves the resumed value, flags the label and re-enters fetchGaid on owner with
 * this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 262, m = "fetchGaid")
public final class FetchGaidContinuation extends ContinuationImpl {
    /**
     * The value or wrapped failure that the awaited call resumed with, read by fetchGaid when it
     * continues.
     */
    public Object result;
    public int result0;
    public final ContextDataCache owner;
    public ContextDataCache repository;

    public FetchGaidContinuation(ContextDataCache contextAutoDataCacheRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = contextAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.fetchGaid(this);
    }
}
