/*
 * Resumption object for a suspended OperatorCollector.emit call: when resumed it records the
 * result, marks its label and calls emit again with itself.
 */
package pages.forms.items;

import app.chat.OperatorCollector;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector this$0;

    public EmitContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit, leaving the lower bits of label unchanged; emit then receives null
        // as its value.
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
