/*
 * Resume frame for AccountRepository.fetchAccount, keeping a String between suspensions;
 * invokeSuspend records the result, flags label's sign bit and re-enters fetchAccount with a null
 * argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadHContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public int label;
    public final AccountRepository this$0;

    public ReadHContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAccount(null, this);
    }
}
