/*
 * Continuation for FirefightingEffect.finishRequest. It keeps only the resumed result and the
 * state word, and it calls finishRequest again with this frame.
 */
package app.net;

import kotlin.coroutines.Continuation;

public final class ContinuationX extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;

    public ContinuationX(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags a resumed call rather than a first entry.
        this.state |= Integer.MIN_VALUE;
        return FirefightingEffect.finishRequest(null, null, null, null, null, null, this);
    }
}
