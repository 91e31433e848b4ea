/*
 * Resume frame for OperatorCollector.emit. Each resumption saves the incoming result, sets the top
 * bit of label and calls emit again with this frame and a null value.
 */
package app.chat;

import kotlin.coroutines.Continuation;

public final class ChatEmitContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public final OperatorCollector collector;

    public ChatEmitContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        collector = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
