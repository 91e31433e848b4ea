/*
 * Continuation for BodyPlugin.decodeBody, bound to its owner plugin. It keeps the charset, a byte
 * array, the current and next ByteChunk, an index, the content length, the BodyInfo and the t_2
 * channel between suspensions. When resumed it calls decodeBody again through the owner.
 */
package app.net;

import java.nio.charset.Charset;

import app.factory.BodyInfo;

import buffers.ByteChunk;

import io.ktor.utils.io.t_2;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BodyPlugin owner;
    public Object result;
    public int state;
    public Charset charset;
    public byte[] bytes;
    public ByteChunk chunk;
    public ByteChunk nextChunk;
    public int index;
    public Long contentLength;
    public BodyInfo body;
    public t_2 channel;

    public ProcessContinuation(BodyPlugin owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        // The owner is fixed, so every resumption goes back into the same plugin instance.
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state flags the resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.decodeBody(null, null, null, null, this);
    }
}
