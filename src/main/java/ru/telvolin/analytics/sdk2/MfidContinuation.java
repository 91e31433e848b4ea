/*
 * Keeps the suspended state of ContextDataCache.getMFID, including the Mutex in L$1. Once the
 * awaited step completes, it re-enters getMFID with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
        f = "ContextAutoDataCacheRepositoryImpl.kt",
        l = {444, 138},
        m = "getMFID"
)
public final class MfidContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    // The Mutex is carried across the suspension, so it is still reachable when getMFID resumes
    // and can be released.
    public Mutex L$1;
    public final ContextDataCache repository;

    public MfidContinuation(ContextDataCache owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.repository.getMFID(this);
    }
}
