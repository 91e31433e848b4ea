/*
 * Resume frame for AccountRepository.loadHistory, keeping a ListQuery, a String, a BirthDate and a
 * long between suspensions; invokeSuspend records the result, flags label's sign bit and re-enters
 * loadHistory with a null argument.
 */
package app.ui;

import app.forms.ListQuery;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import profile.BirthDate;

public final class ReadEContinuation extends ContinuationImpl {
    public Object L$0;
    public ListQuery L$1;
    public String L$2;
    public BirthDate L$3;
    public long J$0;
    public int label;
    public final AccountRepository this$0;

    public ReadEContinuation(AccountRepository accountRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadHistory(null, this);
    }
}
