/*
 * Keeps the suspended state of ContextDataCache.getNetwork, in the same layout as the getMFID
 * continuation. It re-enters getNetwork with itself when resumed.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
        f = "ContextAutoDataCacheRepositoryImpl.kt",
        l = {444, 162},
        m = "getNetwork"
)
public final class NetworkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    // The Mutex stays with the saved state, so getNetwork can still reach it after the suspension
    // ends.
    public Mutex L$1;
    public final ContextDataCache repository;

    public NetworkContinuation(ContextDataCache owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.repository.getNetwork(this);
    }
}
