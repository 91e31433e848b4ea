/*
 * Resume hook for ErrorHandler.handleError: invokeSuspend stores the delivered value and re-enters
 * handleError with this object. The response field is not set here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ErrorHandler;

public final class KFetchContinuation extends ContinuationImpl {
    public int label;
    public ErrorAlert response;
    public Object result;
    public final ErrorHandler this$0;

    public KFetchContinuation(ErrorHandler instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this$0.handleError(null, null, null, this);
    }
}
