/*
 * Continuation for a suspending PermissionManager.lookupGrant call. It holds the mutex, owner, key
 * and lock state across suspensions, and label marks the resume point. invokeSuspend saves the
 * result and calls lookupGrant again with this object.
 */
package app.permission;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int label;
    public PermissionManager owner;
    public Object key;
    public Object lockState;
    public final PermissionManager manager;

    public LockContinuation(PermissionManager $this, ContinuationImpl continuation) {
        super(continuation);
        this.manager = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption, so lookupGrant continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.manager.lookupGrant(null, this);
    }
}
