package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for the static PushRepository.fetchNotifications, which takes the repository
 * explicitly. Label's sign bit flags re-entry.
 */
public final class ReadNContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final PushRepository this$0;

    public ReadNContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchNotifications(this);
    }
}
