/*
 * Keeps the suspended state of a ContextDataCache call. On each resume, invokeSuspend re-enters
 * getManufacturer with this same object. data and mtx give room for a value and a Mutex across
 * suspensions, and label and result record where and with what the call resumes.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 180}, m = "getOrientationScreen")
public final class GetOrientationScreenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object data;
    public Object result;
    public Mutex mtx;
    public final ContextDataCache this_outer;

    public GetOrientationScreenContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation completion) {
        super(completion);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee this frame already exists.
        this.label |= Integer.MIN_VALUE;
        return this_outer.getManufacturer(this);
    }
}
