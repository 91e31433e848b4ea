/*
 * Resumes a suspended emit on an EmittingFlow: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of resultFlags, and calls emit again with a null value and this object as its
 * continuation.
 */
package coroutines.flow;

import app.flow.EmittingFlow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EmittingFlow flow;
    public FlowCollector collector;
    public Object result;
    public int counter;
    public int resultFlags;

    public FlowEmitContinuation(EmittingFlow emittingFlow, Continuation continuation) {
        super(continuation);
        this.flow = emittingFlow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
