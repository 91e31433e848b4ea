/*
 * Keeps the paused state of ServiceDeskRepository.loadServiceDeskGroups; invokeSuspend stores the
 * result, flags label's sign bit and calls that method again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckCContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ServiceDeskRepository this$0;

    public CheckCContinuation(ServiceDeskRepository serviceDeskRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceDeskRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadServiceDeskGroups(null, this);
    }
}
