/*
 * Holds the suspended state of CameraEventHandler.handleError, keeping the CameraErrorEvent being
 * handled.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public CameraErrorEvent error;
    public int label;
    public Object result;
    public final CameraEventHandler this$0;

    public ConfigContinuation(CameraEventHandler cameraEventHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label flags a resumption before handleError is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleError(null, this);
    }
}
