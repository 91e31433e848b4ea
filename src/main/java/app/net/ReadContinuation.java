/*
 * Continuation for ApprovalsSheetComponents.readChannel. It keeps a CallAudioChannel and a k_2
 * byte channel across a suspension and calls readChannel again with this frame when resumed.
 */
package app.net;

import channels.CallAudioChannel;

import io.ktor.utils.io.k_2;

import kotlin.coroutines.Continuation;

public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CallAudioChannel channel;
    public k_2 byteChannel;
    public Object result;
    public int state;

    public ReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state marks this as a resumption, not a first call.
        this.state |= Integer.MIN_VALUE;
        return ApprovalsSheetComponents.readChannel(null, null, this);
    }
}
