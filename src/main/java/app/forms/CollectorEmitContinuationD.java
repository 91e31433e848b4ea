/*
 * Continuation for an ApiModel emit call. It records the resumed result and re-invokes emit,
 * passing itself so that the suspended state is reused.
 */
package app.forms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiModel collector;

    public CollectorEmitContinuationD(ApiModel apiModel, Continuation continuation) {
        super(continuation);
        this.collector = apiModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label signals a re-entry, and emit receives null because the resumed
        // data lives in this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
