/*
 * Holds the suspended state of HubConnection.stop, a name, a count, a Mutex, the resume result and
 * the label, and re-enters stop with itself on resumption.
 */
package app.coroutines.repo;

import kotlinx.coroutines.sync.Mutex;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedMutexContinuation extends ContinuationImpl {
    public String name;
    public final HubConnection source;
    public Object result;
    public int label;
    public int count;
    public Mutex mutex;

    public NamedMutexContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set so stop reuses this object instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return this.source.stop(null, this);
    }
}
