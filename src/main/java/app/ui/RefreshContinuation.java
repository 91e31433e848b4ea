/*
 * Frame for PushRepository.refreshPushState that keeps an ApiClient2 request and a key string
 * across suspensions. Resuming re-enters through the static access$ bridge with the owner and this
 * frame.
 */
package app.ui;

import app.api.ApiClient2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final PushRepository owner;
    public int resumeLabel;
    public java.lang.Object result;
    public ApiClient2 request;
    public java.lang.String key;

    public RefreshContinuation(PushRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        // Keeps the resumed value for the re-entered call.
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return PushRepository.access$refreshPushState(this.owner, this);
    }
}
