/*
 * Resume hook for AuthManager.verifySecureCode: invokeSuspend keeps the delivered value in result
 * and calls verifySecureCode again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthManager this$0;

    public RIdContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifySecureCode(null, this);
    }
}
