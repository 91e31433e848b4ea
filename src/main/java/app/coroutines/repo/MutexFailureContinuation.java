/*
 * Keeps the suspended state of HubConnection.start: attempt and retry counters, a Mutex, a caught
 * Throwable, the resume result and the label, then re-enters start with itself when resumed.
 */
package app.coroutines.repo;

import kotlinx.coroutines.sync.Mutex;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexFailureContinuation extends ContinuationImpl {
    public int attempts;
    public int retries;
    public final HubConnection source;
    public Mutex mutex;
    public Throwable failure;
    public Object result;
    public int label;

    public MutexFailureContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells start this object is resuming and must be reused.
        this.label |= Integer.MIN_VALUE;
        return this.source.start(this);
    }
}
