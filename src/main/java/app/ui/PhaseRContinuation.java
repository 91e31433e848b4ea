/*
 * Resume frame for ServiceDeskRepository.phaseR; invokeSuspend records the result in L$0, flags
 * label's sign bit and calls phaseR again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhaseRContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ServiceDeskRepository this$0;

    public PhaseRContinuation(ServiceDeskRepository serviceDeskRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceDeskRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.phaseR(this);
    }
}
