/*
 * Holds the suspended state of TooltipState.dismiss: a Mutex, a saved value, the resume result and
 * the label. When the coroutine resumes it re-enters dismiss with itself.
 */
package popup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LockAcquireContinuation extends ContinuationImpl {
    public Object value;
    public Mutex mutex;
    public final TooltipState owner;
    public Object result;
    public int label;

    public LockAcquireContinuation(TooltipState tooltipState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = tooltipState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set so dismiss resumes from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dismiss(this);
    }
}
