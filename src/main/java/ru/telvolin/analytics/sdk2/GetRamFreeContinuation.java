/*
 * Holds the suspended state of a ContextDataCache call and re-enters getScreenInfo on each resume.
 * Its data and mtx fields give the callee room for a value and a Mutex across suspensions. label
 * and result carry the resume point and outcome.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 192}, m = "getRamFree")
public final class GetRamFreeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object data;
    public Object result;
    public Mutex mtx;
    public final ContextDataCache this_outer;

    public GetRamFreeContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation completion) {
        super(completion);
        this_outer = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this_outer.getScreenInfo(this);
    }
}
