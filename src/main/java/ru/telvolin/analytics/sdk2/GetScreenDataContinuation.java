/*
 * Suspended state for the ContextDataCache routine reached through getLocationInfo. Besides the
 * owner, the frame keeps a Mutex and a pending value across the wait, so both are still at hand
 * after resuming. invokeSuspend saves the resumed object, flags the label and re-enters
 * getLocationInfo with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444,
        176}, m = "getScreenData")
public final class GetScreenDataContinuation extends ContinuationImpl {
    public Mutex mutex;
    public final ContextDataCache owner;
    public Object result;
    public int result0;
    public Object value;

    public GetScreenDataContinuation(ContextDataCache contextAutoDataCacheRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = contextAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.getLocationInfo(this);
    }
}
