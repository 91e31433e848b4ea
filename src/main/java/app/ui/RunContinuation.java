/*
 * Frame for AuthManager.submitSecureCode that holds only a label and a result. Resuming calls
 * submitSecureCode with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public final AuthManager owner;
    public int resumeLabel;
    public java.lang.Object result;

    public RunContinuation(AuthManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resume by setting bit 31, so 0 becomes 0x80000000 and 4 becomes 0x80000004.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.submitSecureCode(null, this);
    }
}
