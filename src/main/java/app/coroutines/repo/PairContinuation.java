/*
 * Saves the resume result and label for HubConnection.handleStop and, when resumed, calls
 * handleStop again with both inputs null and itself as continuation.
 */
package app.coroutines.repo;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public final HubConnection source;
    public Object result;
    public int label;

    public PairContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.source.handleStop(null, null, this);
    }
}
