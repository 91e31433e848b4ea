/*
 * Resumes a suspended emit on a ScrollCollector: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of resultFlags while keeping the lower bits, and calls emit again with a null
 * value and this object as its continuation.
 */
package coroutines.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import pages.home.ScrollCollector;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ScrollCollector flow;
    public FlowCollector collector;
    public Object result;
    public int counter;
    public int resultFlags;

    public FlowCollectContinuation(ScrollCollector scrollCollector, Continuation continuation) {
        super(continuation);
        this.flow = scrollCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
