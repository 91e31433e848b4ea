/*
 * Frame for AccountRepository.updateSecret that keeps a manager reference and a name string across
 * suspensions. Resuming calls the static updateSecret with the owner, null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public final AccountRepository owner;
    public AccountRepository manager;
    public int resumeLabel;
    public java.lang.Object result;
    public java.lang.String name;

    public InitContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the frame as resuming.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AccountRepository.updateSecret(this.owner, null, this);
    }
}
