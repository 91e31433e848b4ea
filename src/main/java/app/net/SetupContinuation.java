package app.net;

/**
 * Keeps setup's text across suspensions for a fixed owner.
 */
public final class SetupContinuation extends jj.c_2 {
    public final RequestProcessor owner;
    public Object result;
    public int state;
    public String text;

    public SetupContinuation(RequestProcessor owner, jj.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells setup this is a resume, not a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.setup(null, this);
    }
}
