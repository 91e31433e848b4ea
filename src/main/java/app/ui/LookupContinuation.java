/*
 * Frame for AuthManager.login that keeps a Mutex, a mask, a name and an AuthManager reference
 * across suspensions. Resuming calls login with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LookupContinuation extends ContinuationImpl {
    public final AuthManager owner;
    public Mutex mutex;
    public int resumeLabel;
    public java.lang.Object result;
    public int mask;
    public java.lang.String name;
    public AuthManager state;

    public LookupContinuation(AuthManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Only resumeLabel is flagged, and mask is left as it was saved.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.login(null, this);
    }
}
