/*
 * Continuation for FirefightingEffect.readBody. It keeps a t_2 channel and the HttpResponseBase
 * call while suspended, and it calls readBody again once resumed.
 */
package app.net;

import app.network2.HttpResponseBase;

import io.ktor.utils.io.t_2;

import kotlin.coroutines.Continuation;

public final class ContinuationZ extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public t_2 channel;
    public HttpResponseBase call;
    public Object result;
    public int state;

    public ContinuationZ(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks the resumption; readBody receives nulls and this frame in
        // place of the usual arguments.
        this.state |= Integer.MIN_VALUE;
        return FirefightingEffect.readBody(null, null, null, null, null, this);
    }
}
