package app.ui;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import notifications.NotificationScenarioGroupResponse;

/**
 * Resume frame for PushRepository.fetchNotificationScenarios. The iterator, current group, collections and two
 * int counters let a loop over groups continue after each suspension.
 */
public final class ReadGContinuation extends ContinuationImpl {
    public Object L$0;
    public PushRepository L$1;
    public Collection L$2;
    public Iterator L$3;
    public NotificationScenarioGroupResponse L$4;
    public Collection L$5;
    public int I$0;
    public int I$1;
    public int label;
    public final PushRepository this$0;

    public ReadGContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchNotificationScenarios(this);
    }
}
