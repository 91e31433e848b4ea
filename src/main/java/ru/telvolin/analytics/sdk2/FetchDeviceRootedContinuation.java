/*
 * Suspended state of the static PureAutoDataCacheRepositoryImpl.refreshIsRooted. owner is fixed to
 * the repository that started the call, and each resume passes owner with this frame back into
 * that routine.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl", f = "PureAutoDataCacheRepositoryImpl.kt", l = 134, m = "fetchDeviceRooted")
public final class FetchDeviceRootedContinuation extends ContinuationImpl {
    public Object result;
    public int result0;
    public final PureAutoDataCacheRepositoryImpl owner;
    /**
     * Not set here, because the constructor fills in only owner.
     */
    public PureAutoDataCacheRepositoryImpl repository;

    public FetchDeviceRootedContinuation(PureAutoDataCacheRepositoryImpl deviceInfoImpl, Continuation continuation) {
        super(continuation);
        this.owner = deviceInfoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on the label marks the call as a resume, so refreshIsRooted continues
        // rather than starting over.
        this.result0 |= Integer.MIN_VALUE;
        return PureAutoDataCacheRepositoryImpl.refreshIsRooted(this.owner, this);
    }
}
