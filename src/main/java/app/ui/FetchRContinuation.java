/*
 * Resume frame for ContactRepository.fetchContact, holding two strings, an object and a boolean
 * between suspensions; invokeSuspend records the result, flags label's sign bit and re-enters
 * fetchContact with null, false and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public String L$3;
    public boolean Z$0;
    public int label;
    public final ContactRepository this$0;

    public FetchRContinuation(ContactRepository contactRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contactRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchContact(null, false, this);
    }
}
