/*
 * Stores the resume result and label of one suspension inside FilterFlowCollector.emit; on
 * resumption it calls emit again with null and itself.
 */
package app.forms;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationFour extends ContinuationImpl {
    public final FilterFlowCollector owner;
    public Object result;
    public int label;

    public EmitContinuationFour(FilterFlowCollector filterFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = filterFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
