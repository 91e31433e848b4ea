/*
 * Suspended state for ContextDataCache.fetchInstallState. The constructor binds owner. Each resume
 * records the incoming value, sets the label's sign bit so the call counts as a resume, and
 * re-enters fetchInstallState on owner with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl", f = "ContextAutoDataCacheRepositoryImpl.kt", l = 232, m = "fetchInstallationState")
public final class FetchInstallationStateContinuation extends ContinuationImpl {
    public Object result;
    public int result0;
    public final ContextDataCache owner;
    /**
     * Not assigned by the constructor; only owner is.
     */
    public ContextDataCache repository;

    public FetchInstallationStateContinuation(ContextDataCache contextAutoDataCacheRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.owner = contextAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.fetchInstallState(this);
    }
}
