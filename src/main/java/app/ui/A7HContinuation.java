/*
 * Resume hook for LinkHandler.checkUrl: invokeSuspend keeps the delivered value in result and
 * calls checkUrl again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class A7HContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LinkHandler this$0;

    public A7HContinuation(LinkHandler instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this$0.checkUrl(null, this);
    }
}
