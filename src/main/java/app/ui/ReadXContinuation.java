package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for PushRepository.postComment, re-entered with two null arguments. Label's sign
 * bit flags the resumption.
 */
public final class ReadXContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final PushRepository this$0;

    public ReadXContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postComment(null, null, this);
    }
}
