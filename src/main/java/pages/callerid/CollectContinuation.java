/*
 * Continuation that records each resumption result and re-enters the collector's emit with itself.
 */
package pages.callerid;

import jj.c_2;

import kotlin.coroutines.Continuation;

import app.forms.FilterFlowCollector;

public final class CollectContinuation extends c_2 {
    public final FilterFlowCollector collector;
    public int label;
    public Object result;

    public CollectContinuation(FilterFlowCollector filterFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = filterFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then calls emit with a null
        // value and this continuation, returning whatever emit returns.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
