/*
 * Holds the suspended state of the static HubConnection.processAll while it walks an Iterator: the
 * iterator itself, an index, the resume result and the label. On resumption it calls processAll
 * with the same connection and itself.
 */
package app.coroutines.repo;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import app.misc.HubConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public final HubConnection source;
    public Object result;
    public int label;
    public int index;

    public IteratorContinuation(HubConnection hubConnection, Continuation continuation) {
        super(continuation);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, processAll treats this as a resumption and not a new call.
        this.label |= Integer.MIN_VALUE;
        return HubConnection.processAll(this.source, null, this);
    }
}
