/*
 * Holds the suspended state of CameraEventHandler.handleClosed: the CameraClosedEvent and a name.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public CameraClosedEvent event;
    public int label;
    public String name;
    public Object result;
    public final CameraEventHandler this$0;

    public ResultContinuation(CameraEventHandler cameraEventHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label flags a resumption, then handleClosed is re-entered with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleClosed(null, this);
    }
}
