/*
 * Suspension frame for ContextDataCache.fetchRamFree. It keeps the cache reference across the
 * pause and receives the value it resumes with in result.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = { 389 }, m = "fetchRamFree")
public final class FetchRamFreeContinuation extends ContinuationImpl {

    public int label;
    // Copy of the cache saved while suspended; repository is the final reference used to resume.
    public ContextDataCache spilledCache;
    public Object result;
    public final ContextDataCache repository;

    public FetchRamFreeContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this.repository = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to signal a resume, so fetchRamFree continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRamFree(this);
    }
}
