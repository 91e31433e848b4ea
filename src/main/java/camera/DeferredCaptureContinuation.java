/*
 * Holds the suspended state of CameraSessionController.closeSession: the Deferred being awaited
 * and a name.
 */
package camera;

import kotlinx.coroutines.Deferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredCaptureContinuation extends ContinuationImpl {
    public Deferred deferred;
    public int label;
    public String name;
    public Object result;
    public final CameraSessionController this$0;

    public DeferredCaptureContinuation(CameraSessionController cameraSessionController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraSessionController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label tells the re-entered closeSession to continue from the
        // saved label and not start over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.closeSession(null, this);
    }
}
