/*
 * Resume hook for ErrorHandler.sendFilesToPrint: invokeSuspend keeps the delivered value in result
 * and calls sendFilesToPrint again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ErrorHandler;

public final class KLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ErrorHandler this$0;

    public KLoadContinuation(ErrorHandler instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.sendFilesToPrint(null, this);
    }
}
