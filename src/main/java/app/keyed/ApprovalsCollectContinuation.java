/*
 * Holds the resume state of a suspended OperatorCollector.emit call: invokeSuspend stores the
 * delivered result, marks label and calls emit again with a null value and this object as
 * continuation.
 */
package app.keyed;

import app.chat.OperatorCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation of a suspended OperatorCollector.emit call.
public final class ApprovalsCollectContinuation extends ContinuationImpl {

    public final OperatorCollector collector;

    public Object result;

    public int label;

    public ApprovalsCollectContinuation(OperatorCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that this continuation is being resumed and not freshly
        // created.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
