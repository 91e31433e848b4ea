/*
 * Suspension frame for ContextDataCache.fetchThermalState. The cache reference and the resumed
 * value are kept in fields so the call can finish after it wakes.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = { 399 }, m = "fetchThermalState")
public final class FetchThermalStateContinuation extends ContinuationImpl {

    public int label;
    // The cache saved across the pause, since local variables do not survive a suspension.
    public ContextDataCache spilledCache;
    public Object result;
    public final ContextDataCache repository;

    public FetchThermalStateContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this.repository = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume in the sign bit; fetchThermalState then reuses this frame and jumps to
        // the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchThermalState(this);
    }
}
