/*
 * Continuation for ApprovalsSheetComponents.sendRequest. It keeps a RequestProcessor and a
 * StringBuilder across a suspension, and it calls sendRequest again with this frame when resumed.
 */
package app.net;

import kotlin.coroutines.Continuation;

public final class SendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Unlike the other owner-holding continuations, this field is mutable.
     */
    public RequestProcessor owner;
    public int state;
    public StringBuilder builder;
    public Object result;

    public SendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ApprovalsSheetComponents.sendRequest(null, null, this);
    }
}
