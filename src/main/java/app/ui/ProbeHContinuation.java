/*
 * Resume frame for ErrorHandler.loadAndNavigate; invokeSuspend records the result in L$0, sets
 * label's sign bit and re-enters loadAndNavigate with a null argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ErrorHandler;

public final class ProbeHContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ErrorHandler this$0;

    public ProbeHContinuation(ErrorHandler errorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = errorHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAndNavigate(null, this);
    }
}
