/*
 * Holds the resume state of a suspended OperatorCollector.emit call: invokeSuspend records the
 * result, sets the sign bit of label and re-enters emit with a null value and this continuation.
 */
package app.keyed;

import app.chat.OperatorCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation of a suspended OperatorCollector.emit call.
public final class CollectContinuation extends ContinuationImpl {

    public final OperatorCollector collector;

    public Object result;

    public int label;

    public CollectContinuation(OperatorCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so emit reuses this object instead of allocating
        // another.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
