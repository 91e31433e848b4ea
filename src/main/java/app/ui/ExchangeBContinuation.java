/*
 * Saves the state of ErrorHandler.fetchAndDecode, including a KSerializer in L$1, across a
 * suspension; invokeSuspend puts the resumed result in L$0, sets label's sign bit and re-enters
 * fetchAndDecode with null arguments and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ErrorHandler;

public final class ExchangeBContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.serialization.KSerializer L$1;
    public int label;
    public final ErrorHandler this$0;

    public ExchangeBContinuation(ErrorHandler errorHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = errorHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAndDecode(null, null, this);
    }
}
