/*
 * Continuation record for OperatorCollector.emit. Resuming stores the incoming value in result,
 * marks label, and re-enters emit with a null value and this object, passing emit's result
 * straight back.
 */
package app.sheets;

import kotlin.coroutines.Continuation;

import app.chat.OperatorCollector;

import coroutines.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector collector;

    public FlowEmitContinuation(OperatorCollector sharedFlowCollector,
                                Continuation continuation) {
        super(continuation);
        this.collector = sharedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Same as ORing Integer.MIN_VALUE: only the sign bit of label changes.
        this.label |= -2147483648;
        return this.collector.emit((Object) null, this);
    }
}
