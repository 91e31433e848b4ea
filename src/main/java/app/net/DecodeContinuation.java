/*
 * Continuation tied to one RequestProcessor. On resume it records the result, flags the state and
 * calls owner.decode with this frame. It returns whatever decode returns, unchanged.
 */
package app.net;

public final class DecodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RequestProcessor owner;
    public Object result;
    public int state;
    public String text;

    public DecodeContinuation(RequestProcessor owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state tells decode that this is a resumed call.
        this.state |= Integer.MIN_VALUE;
        Object obj2 = this.owner.decode(null, this);
        return obj2;
    }
}
