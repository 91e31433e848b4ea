/*
 * Resume hook for the static CallerIdUpdater.updateIfCallerEnabled, which is given the stored
 * CallerIdManager and this object. The field first is left to that method.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class O5Continuation extends ContinuationImpl {
    public CallerIdManager first;
    public int label;
    public Object result;
    public final CallerIdManager this$0;

    public O5Continuation(CallerIdManager instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return CallerIdUpdater.updateIfCallerEnabled(this$0, this);
    }
}
