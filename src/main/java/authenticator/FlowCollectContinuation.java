/*
 * Suspension frame for OperatorCollector.emit. When it is resumed, it stores the result and calls
 * emit again with a null value and itself as the continuation.
 */
package authenticator;

import app.chat.OperatorCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector accessor;

    public FlowCollectContinuation(OperatorCollector accessor, Continuation continuation) {
        super(continuation);
        this.accessor = accessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets emit tell a resumed frame from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.accessor.emit(null, this);
    }
}
