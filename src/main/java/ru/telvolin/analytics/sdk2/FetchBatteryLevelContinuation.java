/*
 * Holds the suspended state of a fetchBatteryLevel call on a ContextDataCache. Its label says
 * where the call stopped, and result holds what it is resumed with. invokeSuspend re-enters
 * fetchBatteryLevel with this object, so the call continues where it left off.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 419, m = "fetchBatteryLevel")
public final class FetchBatteryLevelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ContextDataCache this_;
    public Object result;
    public final ContextDataCache this_outer;

    public FetchBatteryLevelContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry, so fetchBatteryLevel finds the resumed outcome in this frame.
        this.result = obj;
        // Setting the sign bit signals to fetchBatteryLevel that this is a resume.
        this.label |= Integer.MIN_VALUE;
        return this_outer.fetchBatteryLevel(this);
    }
}
