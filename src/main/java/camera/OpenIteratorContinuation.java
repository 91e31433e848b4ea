/*
 * Holds the suspended state of CameraEventHandler.handleOpenRequests: the iterator still being
 * walked and the current OpenResult.
 */
package camera;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenIteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public OpenResult openResult;
    public Object result;
    public final CameraEventHandler this$0;

    public OpenIteratorContinuation(CameraEventHandler cameraEventHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks a resumption before handleOpenRequests is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleOpenRequests(null, this);
    }
}
