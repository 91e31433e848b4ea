/*
 * Holds ContactRepository.getVcardQr's resume state. invokeSuspend saves the delivered value,
 * marks the label and calls getVcardQr again with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for getVcardQr; name is kept across the call's suspension points.
 */
public final class TransformContinuation extends ContinuationImpl {
    public String name;
    public final ContactRepository owner;
    public int resumeLabel;
    public java.lang.Object result;

    public TransformContinuation(ContactRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the step bits, so label 1 becomes 0x80000001.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getVcardQr(null, this);
    }
}
