/*
 * A second continuation frame for OperatorCollector.emit, with the same label and result fields.
 */
package print;

import app.chat.OperatorCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OperatorCollector this$0;

    public EmitContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks a resumption before emit is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
