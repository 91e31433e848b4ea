/*
 * Continuation for a suspending PermissionManager.getGrantStatus call. It preserves the
 * transaction, GrantSession and mutex between suspensions, with label recording the resume point.
 * invokeSuspend records the result and re-enters getGrantStatus with this continuation.
 */
package app.permission;

import app.grants.GrantSession;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class TransactionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object transaction;
    public GrantSession session;
    public Mutex mutex;
    public final PermissionManager manager;

    public TransactionContinuation(PermissionManager $this, ContinuationImpl continuation) {
        super(continuation);
        this.manager = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set here tells getGrantStatus this is a resumption of the stored state, not
        // a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.manager.getGrantStatus(null, this);
    }
}
