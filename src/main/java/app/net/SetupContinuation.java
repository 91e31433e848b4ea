/*
 * Continuation bound to one RequestProcessor. It keeps a text value while suspended, and on resume
 * it calls owner.setup with a null argument and this frame.
 */
package app.net;

public final class SetupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RequestProcessor owner;
    public Object result;
    public int state;
    public String text;

    public SetupContinuation(RequestProcessor owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks the call into setup as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.setup(null, this);
    }
}
