/*
 * Holds the suspended state of TooltipState.show: a Mutex, a TooltipState reference, the resume
 * result and the label, and re-enters show with itself when the coroutine resumes.
 */
package popup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LockReleaseContinuation extends ContinuationImpl {
    public Mutex mutex;
    public TooltipState state;
    public final TooltipState owner;
    public Object result;
    public int label;

    public LockReleaseContinuation(TooltipState tooltipState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = tooltipState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption for show.
        this.label |= Integer.MIN_VALUE;
        return this.owner.show(this);
    }
}
