/*
 * Suspended state for PureAutoDataCacheRepositoryImpl.fetchAllCurrentProcessorFrequencies. owner
 * is the repository bound at construction. Unlike the rooted check, which goes through a static
 * routine, the resume here calls the instance method on owner with this frame after saving the
 * value and flagging the label.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl", f = "PureAutoDataCacheRepositoryImpl.kt", l = 124, m = "fetchAllCurrentProcessorFrequencies")
public final class FetchProcessorFrequenciesContinuation extends ContinuationImpl {
    public Object result;
    public int result0;
    public final PureAutoDataCacheRepositoryImpl owner;
    /**
     * Not set by the constructor; only owner is.
     */
    public PureAutoDataCacheRepositoryImpl repository;

    public FetchProcessorFrequenciesContinuation(PureAutoDataCacheRepositoryImpl deviceInfoImpl, Continuation continuation) {
        super(continuation);
        this.owner = deviceInfoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.fetchAllCurrentProcessorFrequencies(this);
    }
}
