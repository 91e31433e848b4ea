/*
 * Resume hook for FilePicker.takePhoto: invokeSuspend keeps the delivered value and calls
 * takePhoto again with this object. The page field is not set here.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class S6LoadContinuation extends ContinuationImpl {
    public int label;
    public FilePicker page;
    public Object result;
    public final FilePicker this$0;

    public S6LoadContinuation(FilePicker instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.takePhoto(this);
    }
}
