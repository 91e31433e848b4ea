/*
 * Frame for PushRepository.registerPushToken that keeps a SuspendLambda block across suspensions.
 * Resuming goes through the access$ bridge with the owner, null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProcessContinuation extends ContinuationImpl {
    public final PushRepository owner;
    public int resumeLabel;
    public java.lang.Object result;
    public SuspendLambda block;

    public ProcessContinuation(PushRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits still name the step, and the sign bit marks resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        return PushRepository.access$registerPushToken(this.owner, null, this);
    }
}
