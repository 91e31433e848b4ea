/*
 * Resume hook for AuthManager.setAuthenticated: invokeSuspend stores the delivered value and
 * re-enters setAuthenticated with this object. The fields flag, secondFlag and mutex are not
 * written here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RMutexContinuation extends ContinuationImpl {
    public boolean flag;
    public boolean secondFlag;
    public int label;
    public Mutex mutex;
    public Object result;
    public final AuthManager this$0;

    public RMutexContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setAuthenticated(false, false, this);
    }
}
