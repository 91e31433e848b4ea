/*
 * Resume frame tied to a ContextDataCache. invokeSuspend saves the resume value, sets the top bit
 * of label and calls the cache's getLocale with this frame, passing its return value straight
 * back.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444, 184}, m = "getDeviceType")
public final class GetDeviceTypeContinuation extends ContinuationImpl {
    // mutex and value keep their null defaults here; this class writes only result and label.
    public Mutex mutex;
    public Object result;
    public final ContextDataCache cache;
    public Object value;
    public int label;

    public GetDeviceTypeContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.cache = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.getLocale(this);
    }
}
