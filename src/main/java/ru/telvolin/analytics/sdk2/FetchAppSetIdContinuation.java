/*
 * Holds the paused state of one fetchAppSetId call on a ContextDataCache. label tracks the resume
 * point, and result keeps what the suspension produced. Each invokeSuspend stores that outcome and
 * calls fetchAppSetId again with this object, so the same frame carries on.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 302, m = "fetchAppSetId")
public final class FetchAppSetIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ContextDataCache this_;
    public Object result;
    public final ContextDataCache this_outer;

    public FetchAppSetIdContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure delivered on resume, so fetchAppSetId can read it when it
        // re-enters.
        this.result = obj;
        // Flag the resume so fetchAppSetId continues from label rather than allocating a new
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this_outer.fetchAppSetId(this);
    }
}
