/*
 * Holds the resume state for a suspended DutyScheduleFlowCollector.emit call: the value it was
 * resumed with and its label.
 */
package app.duty;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleEmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final DutyScheduleFlowCollector flow;

    public ScheduleEmitContinuation(final DutyScheduleFlowCollector flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    public final Object invokeSuspend(final Object o) {
        final Object obj;

        this.result = o;
        // The sign bit follows the Kotlin coroutine convention that tells emit this continuation
        // is being resumed.
        this.label |= Integer.MIN_VALUE;

        obj = this.flow.emit(null, this);
        return obj;
    }
}
