/*
 * Continuation for FirefightingEffect.parseHeaders. It keeps the HttpResponseBase call and a
 * headers list across a suspension and calls parseHeaders again when resumed.
 */
package app.net;

import java.util.List;

import app.network2.HttpResponseBase;

import kotlin.coroutines.Continuation;

public final class ContinuationY extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HttpResponseBase call;
    public List headers;
    public Object result;
    public int state;

    public ContinuationY(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state so parseHeaders can tell that it is being resumed through
        // this frame.
        this.state |= Integer.MIN_VALUE;
        return FirefightingEffect.parseHeaders(null, null, null, null, this);
    }
}
