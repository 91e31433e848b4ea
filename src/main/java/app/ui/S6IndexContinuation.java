/*
 * On resume, invokeSuspend stores the delivered value, flags label and calls pickFile on the
 * owning FilePicker with this object. It passes a literal 0, not the index field.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended pickFile call; index survives across suspension here.
 */
public final class S6IndexContinuation extends ContinuationImpl {
    public int index;
    public int label;
    public Object result;
    public final FilePicker this$0;

    public S6IndexContinuation(FilePicker instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.pickFile(null, 0, this);
    }
}
