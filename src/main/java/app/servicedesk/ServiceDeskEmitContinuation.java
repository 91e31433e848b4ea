/*
 * Saved state for OperatorCollector.emit; on resume it records the delivered value and calls emit
 * again with itself as the continuation.
 */
package app.servicedesk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.OperatorCollector;

public final class ServiceDeskEmitContinuation extends ContinuationImpl {

    public Object result;

    public final OperatorCollector collector;
    public int label;

    /**
     * Takes a plain Continuation, unlike its siblings that take a ContinuationImpl.
     */
    public ServiceDeskEmitContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.collector = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
