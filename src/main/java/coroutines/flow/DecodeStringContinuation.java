/*
 * Resumes a suspended decodeString call on ParseFlags: invokeSuspend stores the resumed value in
 * input, sets the sign bit of resultFlags while keeping the lower bits, and calls decodeString
 * again with four nulls and this object as its continuation.
 */
package coroutines.flow;

import java.nio.charset.Charset;

public final class DecodeStringContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ParseFlags owner;
    public uh.g_2 serializer;
    public fi.a_2 decoder;
    public Object resultArg;
    public Charset charset;
    public Object input;
    public int resultFlags;

    public DecodeStringContinuation(ParseFlags parseFlags, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = parseFlags;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.input = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.decodeString(null, null, null, null, this);
    }
}
