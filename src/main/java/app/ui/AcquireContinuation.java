/*
 * Suspended-call frame for AppViewModel.refreshLocked. The mutex, count and store fields persist
 * across suspensions, and resuming re-enters refreshLocked with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class AcquireContinuation extends ContinuationImpl {
    public final AppViewModel owner;
    public Mutex mutex;
    public int count;
    public int resumeLabel;
    public java.lang.Object result;
    public AppViewModel store;

    public AcquireContinuation(AppViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001 and marks a
        // resume.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AppViewModel.access$refreshLocked(this.owner, this);
    }
}
