/*
 * Holds the suspended state of CameraSwitcher.switchCamera. Only the resume value and label are
 * kept.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwitchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CameraSwitcher this$0;

    public SwitchContinuation(CameraSwitcher cameraSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks this as a resumption of switchCamera.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.switchCamera(this);
    }
}
