/*
 * Frame for CallerIdManager.findTagIndexes that keeps a BirthDate and a name across suspensions.
 * Resuming calls findTagIndexes with null, null, 0 and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import people.BirthDate;

public final class TransferContinuation extends ContinuationImpl {
    public final CallerIdManager owner;
    public BirthDate channel;
    public java.lang.String name;
    public int resumeLabel;
    public java.lang.Object result;

    public TransferContinuation(CallerIdManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31, so label 1 becomes 0x80000001.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.findTagIndexes(null, null, 0, this);
    }
}
