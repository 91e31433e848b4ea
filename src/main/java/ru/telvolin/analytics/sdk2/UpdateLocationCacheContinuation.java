/*
 * Keeps the suspended state of LocationUpdater.updateLocationCache: the updater in two fields, a
 * LocationWrapper and the Mutex. When resumed, it re-enters the method with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.autodata.manageable.ManageableDataImpl",
        f = "ManageableDataImpl.kt",
        l = {107, 91},
        m = "updateLocationCache"
)
public final class UpdateLocationCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    // The Mutex travels with the saved state, so it stays reachable across the suspension.
    public Mutex L$2;
    public LocationUpdater L$3;
    public LocationWrapper L$1;
    public LocationUpdater L$0;
    public int label;
    public final LocationUpdater manager;

    public UpdateLocationCacheContinuation(LocationUpdater manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.manager.updateLocationCache(null, this);
    }
}
