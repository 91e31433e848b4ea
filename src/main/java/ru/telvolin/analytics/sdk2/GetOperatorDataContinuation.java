/*
 * Holds the suspended state of a ContextDataCache call and re-enters getBrightness on each resume.
 * Its data and mtx fields give the callee space for a value and a Mutex between suspension points.
 * label and result carry the resume point and the outcome.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 166}, m = "getOperatorData")
public final class GetOperatorDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object data;
    public Object result;
    public Mutex mtx;
    public final ContextDataCache this_outer;

    public GetOperatorDataContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation c) {
        super(c);
        this_outer = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this as a resume before getBrightness is called again.
        this.label |= Integer.MIN_VALUE;
        return this_outer.getBrightness(this);
    }
}
