/*
 * Resume frame for SocketSession.connect. It keeps an IconUpdate and a Mutex across suspension,
 * stores the resumed result and calls connect again with null and itself.
 */
package net.valroza;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import app.signalr.messages.IconUpdate;

public final class LockContinuation extends ContinuationImpl {
    public int label;
    public IconUpdate update;
    public Mutex mutex;
    public Object result;
    public final SocketSession session;

    public LockContinuation(SocketSession socketSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.session = socketSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resumed, so connect can continue with
        // the saved Mutex and update.
        this.label |= Integer.MIN_VALUE;
        return this.session.connect(null, this);
    }
}
