/*
 * Resume hook for LinkHandler.resolveUrl: invokeSuspend stores the delivered value and calls
 * resolveUrl again with this object. url is not touched here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class A7StepContinuation extends ContinuationImpl {
    public int label;
    public String url;
    public Object result;
    public final LinkHandler this$0;

    public A7StepContinuation(LinkHandler instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.resolveUrl(null, this);
    }
}
