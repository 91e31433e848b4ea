/*
 * Continuation for a suspending PermissionManager.mutexFor call. It keeps the call's locals
 * (owner, key and mutex) and a label recording where the call suspended. On resumption,
 * invokeSuspend stores the result and re-enters mutexFor with this object.
 */
package app.permission;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class KeyedLockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PermissionManager owner;
    public String key;
    public Mutex mutex;
    public final PermissionManager manager;

    public KeyedLockContinuation(PermissionManager $this, ContinuationImpl continuation) {
        super(continuation);
        this.manager = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention that tells the
        // re-entered call it is resuming this continuation, not starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.manager.mutexFor(null, this);
    }
}
