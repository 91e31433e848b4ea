/*
 * Resume frame for ContactRepository.shareVcard: invokeSuspend keeps the result in L$0, flags
 * label's sign bit and calls shareVcard again with a null argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchNContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ContactRepository this$0;

    public FetchNContinuation(ContactRepository contactRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contactRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shareVcard(null, this);
    }
}
