/*
 * Resume frame for SocketSession.disconnect. It keeps a Mutex across suspension, stores the
 * resumed result and calls disconnect again with itself.
 */
package net.valroza;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class UnlockContinuation extends ContinuationImpl {
    public int label;
    public Mutex mutex;
    public Object result;
    public final SocketSession session;

    public UnlockContinuation(SocketSession socketSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.session = socketSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells disconnect that this frame is resuming and not a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.session.disconnect(this);
    }
}
