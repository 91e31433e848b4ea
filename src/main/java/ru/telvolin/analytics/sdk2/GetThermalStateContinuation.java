/*
 * Suspended state for ContextDataCache.getThermalState. As in the screen-data frame, a Mutex and a
 * value are kept here across the suspension next to the fixed owner. Each resume stores the
 * incoming object, marks the label as resumed and calls owner.getThermalState with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444,
        196}, m = "getThermalState")
public final class GetThermalStateContinuation extends ContinuationImpl {
    public Mutex mutex;
    public final ContextDataCache owner;
    public Object result;
    public int result0;
    public Object value;

    public GetThermalStateContinuation(ContextDataCache contextAutoDataCacheRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = contextAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.getThermalState(this);
    }
}
