/*
 * Frame for AccountRepository.getAccount that keeps a Mutex across suspensions. Resuming calls
 * getAccount again with this frame as its only argument.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends ContinuationImpl {
    public final AccountRepository owner;
    public Mutex mutex;
    public int resumeLabel;
    public java.lang.Object result;

    public LockContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Turns the sign bit on and leaves the step bits unchanged, so 3 becomes 0x80000003.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getAccount(this);
    }
}
