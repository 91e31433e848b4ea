/*
 * Resume hook for AuthManager.logout: invokeSuspend stores the delivered value and calls logout
 * again with this object. The flag field is not set here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public Object result;
    public final AuthManager this$0;

    public RFlagContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logout(false, this);
    }
}
