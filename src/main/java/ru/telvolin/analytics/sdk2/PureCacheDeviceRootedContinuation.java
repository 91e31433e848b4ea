/*
 * Keeps the state of PureAutoDataCacheRepositoryImpl.getDeviceRooted across a suspension. It holds
 * a Mutex and a value object, so the call continues with the same lock and value after it resumes.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl", f = "PureAutoDataCacheRepositoryImpl.kt", l = { 170, 102 }, m = "getDeviceRooted")
public final class PureCacheDeviceRootedContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    // Value held while suspended, since local variables are lost when the function pauses.
    public Object spilledValue;
    public Mutex mutex;
    // Final repository reference used to resume; it never changes after construction.
    public final PureAutoDataCacheRepositoryImpl repository;

    public PureCacheDeviceRootedContinuation(PureAutoDataCacheRepositoryImpl pureAutoDataCacheRepositoryImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = pureAutoDataCacheRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume through the label's sign bit, so getDeviceRooted continues from the
        // stored label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDeviceRooted(this);
    }
}
