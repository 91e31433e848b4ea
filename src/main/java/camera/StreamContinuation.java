/*
 * Holds the suspended state of CameraEventHandler.handleDisconnect: the disconnect event and the
 * iterator in progress.
 */
package camera;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public CameraDisconnectedEvent event;
    public Iterator iterator;
    public int label;
    public Object result;
    public final CameraEventHandler this$0;

    public StreamContinuation(CameraEventHandler cameraEventHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label flags a resumption, then handleDisconnect is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleDisconnect(null, this);
    }
}
