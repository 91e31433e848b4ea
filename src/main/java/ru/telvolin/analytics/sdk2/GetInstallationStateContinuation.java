/*
 * Holds the suspended state of a ContextDataCache lookup that uses a mutex and a cached value, and
 * resumes it by calling getInstallState with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [ContextAutoDataCacheRepositoryImpl.getInstallationState]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = {444,
        129}, m = "getInstallationState")
public final class GetInstallationStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // cache and mutex survive a suspension, so the lookup continues with the same lock and cached
    // object.
    public Object cache;
    public Mutex mutex;
    public Object result;
    public int label;
    public final ContextDataCache repository;

    public GetInstallationStateContinuation(ContextDataCache contextCache, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.repository = contextCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags this call to getInstallState as a resume; the lower bits of label
        // keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getInstallState(this);
    }
}
