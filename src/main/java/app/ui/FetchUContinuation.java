/*
 * Resume frame for ServiceDeskRepository.validateAndSubmit; invokeSuspend records the result in
 * L$0, sets label's sign bit and re-enters validateAndSubmit with a null argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ServiceDeskRepository this$0;

    public FetchUContinuation(ServiceDeskRepository serviceDeskRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceDeskRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateAndSubmit(null, this);
    }
}
