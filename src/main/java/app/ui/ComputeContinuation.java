package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for getEntityDetails; it keeps only the resume label and the last result.
 */
public final class ComputeContinuation extends ContinuationImpl {
    public final PushRepository owner;
    public int resumeLabel;
    public java.lang.Object result;

    public ComputeContinuation(PushRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getEntityDetails(null, this);
    }
}
