/*
 * Suspended state for PublicEventSchedulerImpl.scheduleWithDelays. The event list, a running index
 * and count, and a one-argument function are kept here while the routine waits between events.
 * owner is the scheduler bound at construction. Each resume saves the value, flags the label and
 * calls scheduleWithDelays with null, null and this frame.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.tracker.scheduler.PublicEventSchedulerImpl", f = "PublicEventSchedulerImpl.kt", l = {66,
        68}, m = "schedule")
public final class ScheduleContinuation extends ContinuationImpl {
    public int count;
    public List events;
    public int index;
    public kotlin.jvm.functions.Function1 iterator;
    public final PublicEventSchedulerImpl owner;
    public Object result;
    public int result0;

    public ScheduleContinuation(PublicEventSchedulerImpl publicEventSchedulerImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = publicEventSchedulerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.scheduleWithDelays(null, null, this);
    }
}
