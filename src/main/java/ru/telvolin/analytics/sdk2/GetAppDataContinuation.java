/*
 * Suspension frame for ContextDataCache.getNetworkInfo. It keeps a Mutex and a value object across
 * the pause, so the call resumes with the same lock and value.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = { 444, 171 }, m = "getAppData")
public final class GetAppDataContinuation extends ContinuationImpl {

    public int label;
    // Value held across the suspension so it is still available once the call resumes.
    public Object spilledValue;
    public Mutex mutex;
    public Object result;
    // Final cache reference that invokeSuspend calls back into.
    public final ContextDataCache repository;

    public GetAppDataContinuation(ContextDataCache contextDataCache, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = contextDataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in the sign bit, so getNetworkInfo continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getNetworkInfo(this);
    }
}
