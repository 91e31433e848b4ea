/*
 * Continuation for ApprovalsSheetComponents.readText. It keeps the StringBuilder being filled and
 * its Charset between suspensions, so the text gathered so far survives until readText resumes.
 */
package app.net;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public final class ReadTextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public StringBuilder builder;
    public Charset charset;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state signals a resumed readText call.
        this.state |= Integer.MIN_VALUE;
        return ApprovalsSheetComponents.readText(null, null, null, this);
    }

    public ReadTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
