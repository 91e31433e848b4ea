/*
 * Suspended state for TrackerControllerImpl.sendInstallation. While the send waits, the controller
 * and an event mapper are held here, and owner is the controller that began the call.
 * invokeSuspend records the resumed value, sets the label's sign bit and re-enters
 * sendInstallation on owner with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl", f = "TrackerControllerImpl.kt", l = {598, 601}, m = "sendInstallationEvent")
public final class SendInstallationEventContinuation extends ContinuationImpl {
    public TrackerControllerImpl controller;
    public EventMapper event;
    public final TrackerControllerImpl owner;
    public Object result;
    public int result0;

    public SendInstallationEventContinuation(TrackerControllerImpl trackerControllerImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = trackerControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.sendInstallation(this);
    }
}
