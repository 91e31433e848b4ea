/*
 * Resume frame for ServiceDeskRepository.loadServiceDeskRecord, keeping a String between
 * suspensions; invokeSuspend records the result, flags label's sign bit and re-enters that method
 * with a null argument.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuerySContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public int label;
    public final ServiceDeskRepository this$0;

    public QuerySContinuation(ServiceDeskRepository serviceDeskRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = serviceDeskRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadServiceDeskRecord(null, this);
    }
}
