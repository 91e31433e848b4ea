/*
 * Saves the suspended state of HubConnection.connect, a key, the resume result and the label, and
 * re-enters connect with itself on resumption.
 */
package app.coroutines.repo;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public String key;
    public final HubConnection source;
    public Object result;
    public int label;

    public ClearContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so connect reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.source.connect(null, this);
    }
}
