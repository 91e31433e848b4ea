/*
 * Frame for PayloadHolder.compressLogs with no saved locals. Resuming stores the value, flags the
 * label and calls compressLogs again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.holder.PayloadHolder;

public final class HandleContinuation extends ContinuationImpl {
    public final PayloadHolder owner;
    public int resumeLabel;
    public java.lang.Object result;

    public HandleContinuation(PayloadHolder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so 0 becomes 0x80000000.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.compressLogs(this);
    }
}
