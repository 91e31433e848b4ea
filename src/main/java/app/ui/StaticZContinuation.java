/*
 * Resume frame for PushRepository.syncPushState, which also keeps a PushRepository in L$1;
 * invokeSuspend records the result, flags label's sign bit and re-enters syncPushState with this
 * frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticZContinuation extends ContinuationImpl {
    public Object L$0;
    public PushRepository L$1;
    public int label;
    public final PushRepository this$0;

    public StaticZContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncPushState(this);
    }
}
