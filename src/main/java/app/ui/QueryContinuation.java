/*
 * Frame for PushRepository.updateSettings that keeps a boolean flag, a name, a store reference and
 * a NotificationScenarioResponse across suspensions.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import notifications.NotificationScenarioResponse;

public final class QueryContinuation extends ContinuationImpl {
    public boolean flag;
    public final PushRepository owner;
    public PushRepository store;
    public java.lang.String name;
    public NotificationScenarioResponse callback;
    public int resumeLabel;
    public java.lang.Object result;

    public QueryContinuation(PushRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        // Resumes updateSettings with null, false and this frame. The saved flag sits in a field,
        // apart from this false argument.
        return this.owner.updateSettings(null, false, this);
    }
}
