/*
 * Continuation for FirefightingEffect.receiveResponse. It keeps the headers list and the
 * FormApiContext response between suspensions and calls receiveResponse again when resumed.
 */
package app.net;

import java.util.List;

import app.factory.FormApiContext;

import kotlin.coroutines.Continuation;

public final class ContinuationW extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List headers;
    public FormApiContext response;
    public Object result;
    public int state;

    public ContinuationW(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state to flag a resumption before the null-argument call that
        // passes this frame.
        this.state |= Integer.MIN_VALUE;
        return FirefightingEffect.receiveResponse(null, null, null, null, null, null, null, this);
    }
}
