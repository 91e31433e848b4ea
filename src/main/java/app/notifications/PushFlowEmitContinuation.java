/*
 * Continuation record for a suspended OperatorCollector.emit call. On resumption it keeps the
 * incoming value in result, marks label, and calls emit again with a null value and itself.
 */
package app.notifications;

import app.chat.OperatorCollector;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

public final class PushFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector collector;

    public PushFlowEmitContinuation(OperatorCollector operatorCollector,
                                    Continuation continuation) {
        super(continuation);
        this.collector = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // -2147483648 equals Integer.MIN_VALUE, so this ORs in only the sign bit.
        this.label |= -2147483648;
        return this.collector.emit((Object) null, this);
    }
}
