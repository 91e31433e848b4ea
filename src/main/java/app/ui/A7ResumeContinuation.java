/*
 * Resume hook for LinkHandler.openLinkUrl: invokeSuspend keeps the delivered value and re-enters
 * openLinkUrl with this object. url is not set here and is left to openLinkUrl.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class A7ResumeContinuation extends ContinuationImpl {
    public int label;
    public String url;
    public Object result;
    public final LinkHandler this$0;

    public A7ResumeContinuation(LinkHandler instance, Continuation continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.openLinkUrl(null, null, false, this);
    }
}
