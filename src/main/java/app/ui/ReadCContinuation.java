/*
 * Resume frame for AccountRepository.deleteAccount; invokeSuspend records the result in L$0, flags
 * label's sign bit and calls deleteAccount again with a null argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadCContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AccountRepository this$0;

    public ReadCContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAccount(null, this);
    }
}
