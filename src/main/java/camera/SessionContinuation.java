/*
 * Holds the suspended state of SessionOpener.open. Only the resume value and label are kept.
 */
package camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SessionOpener this$0;

    public SessionContinuation(SessionOpener sessionOpener, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = sessionOpener;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks this as a resumption of open.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.open(this);
    }
}
