/*
 * Holds the suspended state of CameraEventHandler.processBatch: a name, the request list and a
 * CoroutineScope, plus the resume value and label.
 */
package camera;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String name;
    public List requests;
    public CoroutineScope scope;
    public final CameraEventHandler this$0;

    public BatchContinuation(CameraEventHandler cameraEventHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label before re-entering processBatch with this frame, so the
        // resumed call can tell it is continuing and not starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processBatch(null, null, null, null, this);
    }
}
