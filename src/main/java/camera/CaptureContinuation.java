/*
 * Holds the suspended state of FormSectionKt.capture: I$0, J$0, a name, the request metadata and
 * the stream config, plus the resume value and label.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public int label;
    public Object result;
    public String name;
    public RequestMetadata request;
    public StreamConfig stream;
    public final FormSectionKt this$0;

    public CaptureContinuation(FormSectionKt formSectionKt, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = formSectionKt;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks this as a resumption before capture is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.capture(null, 0, 0L, null, null, this);
    }
}
