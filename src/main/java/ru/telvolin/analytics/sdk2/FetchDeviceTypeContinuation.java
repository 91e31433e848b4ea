/*
 * Holds the suspended state of one fetchDeviceType call on a ContextDataCache. label records the
 * resume point, and result keeps the value delivered on resume. invokeSuspend passes this same
 * object back to fetchDeviceType, so the call continues in place.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 369, m = "fetchDeviceType")
public final class FetchDeviceTypeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ContextDataCache this_;
    public Object result;
    public final ContextDataCache this_outer;

    public FetchDeviceTypeContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved first so that fetchDeviceType reads the resumed value from this frame.
        this.result = obj;
        // Setting the sign bit marks a resume, so fetchDeviceType reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this_outer.fetchDeviceType(this);
    }
}
