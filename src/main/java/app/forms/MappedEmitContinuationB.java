/*
 * Continuation for a ScreenTabsUpdate emit call. On resume it saves the result and calls emit
 * again, passing itself so that the suspended state carries over.
 */
package app.forms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedEmitContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScreenTabsUpdate outer;

    public MappedEmitContinuationB(ScreenTabsUpdate screenTabsUpdate, Continuation continuation) {
        super(continuation);
        this.outer = screenTabsUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label tells emit that this is a resumption, and emit receives
        // null because the data sits in this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
