/*
 * Holds the suspended state of one fetchInstallationId call on a ContextDataCache. label records
 * where that call resumes, and result carries the value it resumes with. invokeSuspend hands this
 * same object back to fetchInstallationId.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 242, m = "fetchAppInstallationId")
public final class FetchAppInstallationIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ContextDataCache this_;
    public Object result;
    public final ContextDataCache this_outer;

    public FetchAppInstallationIdContinuation(ContextDataCache contextDataCache, Continuation continuation) {
        super(continuation);
        this_outer = contextDataCache;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this_outer.fetchInstallationId(this);
    }
}
