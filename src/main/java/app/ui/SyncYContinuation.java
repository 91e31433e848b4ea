/*
 * Resume frame for ServiceDeskRepository.loadServiceDeskConfiguration, keeping a TypedHolder and a
 * String between suspensions; invokeSuspend records the result, flags label's sign bit and
 * re-enters that method with this frame.
 */
package app.ui;

import app.core2.TypedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncYContinuation extends ContinuationImpl {
    public Object L$0;
    public TypedHolder L$1;
    public String L$2;
    public int label;
    public final ServiceDeskRepository this$0;

    public SyncYContinuation(ServiceDeskRepository serviceDeskRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceDeskRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadServiceDeskConfiguration(this);
    }
}
