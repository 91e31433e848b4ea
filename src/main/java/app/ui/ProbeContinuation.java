/*
 * Frame for ServiceDeskRepository.getServiceDeskPath that keeps a name across suspensions.
 * Resuming calls getServiceDeskPath with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public final ServiceDeskRepository owner;
    public int resumeLabel;
    public java.lang.Object result;
    public java.lang.String name;

    public ProbeContinuation(ServiceDeskRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        // Stores the resumed value before the label is flagged and the call re-entered.
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getServiceDeskPath(null, this);
    }
}
