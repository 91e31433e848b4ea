/*
 * Holds the suspended state of a ContextDataCache lookup that uses a mutex and a cached value, and
 * resumes it by calling getDeviceId with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [ContextAutoDataCacheRepositoryImpl.getInstallationId]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444,
        134}, m = "getInstallationId")
public final class GetInstallationIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // cache and mutex survive a suspension, so the lookup continues with the same lock and cached
    // object.
    public Object cache;
    public Mutex mutex;
    public Object result;
    public int label;
    public final ContextDataCache repository;

    public GetInstallationIdContinuation(ContextDataCache contextCache, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.repository = contextCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags this call to getDeviceId as a resume rather than a fresh lookup.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDeviceId(this);
    }
}
