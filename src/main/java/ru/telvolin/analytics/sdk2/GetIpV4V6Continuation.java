/*
 * Holds the state of PureAutoDataCacheRepositoryImpl.getIpV4V6 while it is suspended. A Mutex and
 * a value object are saved, so the call can resume with the same lock and value once it wakes.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl", f = "PureAutoDataCacheRepositoryImpl.kt", l = { 170, 110 }, m = "getIpV4V6")
public final class GetIpV4V6Continuation extends ContinuationImpl {
    public int label;
    // Value kept across the suspension; it is typed as Object because it is stored without a
    // static type.
    public Object spilledValue;
    public Mutex mutex;
    public Object result;
    // The repository instance that invokeSuspend calls back into.
    public final PureAutoDataCacheRepositoryImpl repository;

    public GetIpV4V6Continuation(PureAutoDataCacheRepositoryImpl pureAutoDataCacheRepositoryImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = pureAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells getIpV4V6 that this frame is resuming, so it continues from
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getIpV4V6(this);
    }
}
