package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended pickFiles call; first and second keep two int values across
 * suspension.
 */
public final class S6FContinuation extends ContinuationImpl {
    public int label;
    public int first;
    public int second;
    public Object result;
    public final FilePicker this$0;

    public S6FContinuation(FilePicker instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so the callee continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this$0.pickFiles(null, 0, 0, null, this);
    }
}
