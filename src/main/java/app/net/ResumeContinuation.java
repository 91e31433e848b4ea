/*
 * Continuation bound to one RequestProcessor. On resume it stores the result, flags the state and
 * calls owner.process with this frame, returning that result directly.
 */
package app.net;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RequestProcessor owner;
    public Object result;
    public int state;

    public ResumeContinuation(RequestProcessor owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state tells process that it is resuming.
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
