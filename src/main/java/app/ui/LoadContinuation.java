/*
 * Frame for AccountRepository.submitMessage that keeps three ChatCoroutineAction references across
 * suspensions. Resuming calls submitMessage with four nulls and this frame.
 */
package app.ui;

import app.chat.ChatCoroutineAction;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final AccountRepository owner;
    public int resumeLabel;
    public java.lang.Object result;
    public ChatCoroutineAction first;
    public ChatCoroutineAction second;
    public ChatCoroutineAction third;

    public LoadContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        // Saves the resumed value before submitMessage is re-entered.
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.submitMessage(null, null, null, null, this);
    }
}
