/*
 * Suspended state for TrackerControllerImpl.sendReactivation. The controller and the event mapper
 * survive the suspension in these fields, and owner stays fixed from construction. On resume, the
 * incoming value is saved, the label is flagged as a resume and sendReactivation is called on
 * owner with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl", f = "TrackerControllerImpl.kt", l = {606, 609}, m = "sendReactivationEvent")
public final class SendReactivationEventContinuation extends ContinuationImpl {
    public TrackerControllerImpl controller;
    public EventMapper event;
    public final TrackerControllerImpl owner;
    public Object result;
    public int result0;

    public SendReactivationEventContinuation(TrackerControllerImpl trackerControllerImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = trackerControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.sendReactivation(this);
    }
}
