/*
 * Resume hook for OperatorCollector.emit: invokeSuspend saves the delivered value in result and
 * calls emit on the stored collector with this object.
 */
package app.ui;

import app.chat.OperatorCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector this$0;

    public FlowEmitContinuation2(OperatorCollector instance, Continuation continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
