/*
 * Carries the suspended state of a battery power-save query on a ContextDataCache. On resume,
 * invokeSuspend re-enters fetchLowPowerMode, not a method named after power-save mode. label marks
 * the resume point, and result carries the delivered value.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 409, m = "fetchBatteryPowerSaveMode")
public final class FetchBatteryPowerSaveModeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ContextDataCache this_;

    public Object result;
    public final ContextDataCache this_outer;

    public FetchBatteryPowerSaveModeContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Must be set before re-entry, because fetchLowPowerMode reads the resumed outcome from
        // here.
        this.result = obj;
        // The sign bit tells fetchLowPowerMode this call is a resume rather than a new invocation.
        this.label |= Integer.MIN_VALUE;
        return this_outer.fetchLowPowerMode(this);
    }
}
