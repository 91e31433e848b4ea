/*
 * Continuation for FirefightingEffect.transferBody. It keeps a CallAudioChannel and two t_2 values
 * across a suspension, and it calls transferBody again when resumed.
 */
package app.net;

import channels.CallAudioChannel;

import io.ktor.utils.io.t_2;

import kotlin.coroutines.Continuation;

public final class ContinuationV extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public CallAudioChannel channel;
    public t_2 input;
    public t_2 output;

    public ContinuationV(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks this as a resumed call, so transferBody gets nulls plus this
        // frame in place of fresh arguments.
        this.state |= Integer.MIN_VALUE;
        return FirefightingEffect.transferBody(null, null, null, null, null, null, this);
    }
}
