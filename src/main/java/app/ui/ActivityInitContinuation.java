/*
 * Holds the paused state of InAppUpdater.requestUpdate: the resumed result, the dispatch lambda,
 * activity, listener and other locals live in fields so the method can continue where it stopped.
 */
package app.ui;

import activities.MainActivity;
import pages.ppinfo.DispatchLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityInitContinuation extends ContinuationImpl {
    public Object L$0;
    public DispatchLambda L$1;
    public MainActivity L$2;
    public x9.m L$3;
    public x9.f_2 L$4;
    public InstallUpdateListener L$5;
    public int label;
    public final InAppUpdater this$0;

    public ActivityInitContinuation(InAppUpdater inAppUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = inAppUpdater;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // Setting the sign bit flags this frame as resumed before requestUpdate is re-entered with
        // it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestUpdate(null, this);
    }
}
