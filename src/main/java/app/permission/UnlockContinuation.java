/*
 * Continuation for a suspending PermissionManager.requestGrant call. It keeps the mutex, owner,
 * GrantSession and key across suspensions, and label records where execution paused. invokeSuspend
 * stores the result and calls requestGrant again with this continuation.
 */
package app.permission;

import app.grants.GrantSession;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class UnlockContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int label;
    public PermissionManager owner;
    public GrantSession session;
    public Object key;
    public final PermissionManager manager;

    public UnlockContinuation(PermissionManager $this, ContinuationImpl continuation) {
        super(continuation);
        this.manager = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking the sign bit makes requestGrant treat this object as a resumed continuation and
        // continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.manager.requestGrant(null, this);
    }
}
