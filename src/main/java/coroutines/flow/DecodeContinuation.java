/*
 * Holds the state of a suspended decode call on ParseFlags and resumes it: invokeSuspend stores
 * the value the call resumed with in result, sets the sign bit of resultFlags while keeping its
 * lower 31 bits, and calls decode again with this object as its continuation.
 */
package coroutines.flow;

import io.ktor.utils.io.t_2;

import java.nio.charset.Charset;

public final class DecodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ParseFlags owner;
    public Object result;
    public kotlinx.serialization.KSerializer serializer;
    public fi.a_2 decoder;
    public Charset charset;
    public t_2 channel;
    public int resultFlags;

    public DecodeContinuation(ParseFlags parseFlags, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = parseFlags;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.decode(null, null, null, this);
    }
}
