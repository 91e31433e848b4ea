/*
 * Holds the suspended state of CoroutineContextHolder.awaitPermission so the call can resume
 * later; L$0 keeps a CaptureSource across the suspension point.
 */
package messaging.network;

import capture.CaptureSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import support.CoroutineContextHolder;

// Continuation state for CoroutineContextHolder.awaitPermission
public final class ResumableCall extends c_2 {
    public CaptureSource L$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit of label marks a resume, and awaitPermission is then re-entered with
        // null arguments and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return CoroutineContextHolder.awaitPermission(null, null, this);
    }

    public ResumableCall(Continuation continuation) {
        super(continuation);
    }
}
