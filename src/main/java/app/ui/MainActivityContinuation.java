/*
 * Frame for FragmentHelper.runWithFragmentManager that keeps a MainActivity and a two-argument
 * function between suspensions. Resuming calls the helper's singleton with null and this frame.
 */
package app.ui;

import activities.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class MainActivityContinuation extends ContinuationImpl {
    public MainActivity activity;
    public Function2 flow;
    public int resumeLabel;
    public java.lang.Object result;

    /**
     * There is no owner field because the call is reached through FragmentHelper.INSTANCE.
     */
    public MainActivityContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return FragmentHelper.INSTANCE.runWithFragmentManager(null, this);
    }
}
