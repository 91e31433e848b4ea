package app.net;

/**
 * Keeps decode's text between suspensions; each resume goes back to the same owner.
 */
public final class DecodeContinuation extends jj.c_2 {
    public final RequestProcessor owner;
    public Object result;
    public int state;
    public String text;

    public DecodeContinuation(RequestProcessor owner, jj.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so decode continues where it stopped.
        this.state |= Integer.MIN_VALUE;
        Object obj2 = this.owner.decode(null, this);
        return obj2;
    }
}
