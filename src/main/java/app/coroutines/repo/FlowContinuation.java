/*
 * Saves the resume result and label of HubConnection.negotiate and calls negotiate again with
 * itself when the coroutine resumes, so negotiate continues from the stored label.
 */
package app.coroutines.repo;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public final HubConnection source;
    public Object result;
    public int label;

    public FlowContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.source.negotiate(null, this);
    }
}
