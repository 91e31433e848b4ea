/*
 * Keeps the locals of a paused ScrollCollector.scrollForPage call, which are a flag, a tab, the
 * resume value and a label, so that the call can continue after resuming.
 */
package pages.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.home.HomeTab;

public final class HomeSuspendContinuation extends ContinuationImpl {
    public int label;
    /**
     * Kept across suspension together with savedTab; invokeSuspend does not read it.
     */
    public boolean savedFlag;
    public HomeTab savedTab;
    public Object result;
    public final ScrollCollector collector;

    public HomeSuspendContinuation(ScrollCollector scrollCollector, Continuation continuation) {
        super(continuation);
        this.collector = scrollCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        // False is passed on each resume, whatever savedFlag holds.
        return this.collector.scrollForPage(false, this);
    }
}
