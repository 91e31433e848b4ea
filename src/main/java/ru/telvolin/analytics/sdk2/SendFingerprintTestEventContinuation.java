/*
 * Suspended state for TrackerControllerImpl.sendFpTestEvent. The controller and an event mapper
 * are kept here across the wait, and owner is fixed at construction. Each resume stores the
 * incoming value, marks the label as resumed and calls sendFpTestEvent on owner with false and
 * this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl", f = "TrackerControllerImpl.kt", l = {546, 552, 556}, m = "sendFingerprintTestEvent")
public final class SendFingerprintTestEventContinuation extends ContinuationImpl {
    public TrackerControllerImpl controller;
    public EventMapper event;
    public final TrackerControllerImpl owner;
    public Object result;
    public int result0;

    public SendFingerprintTestEventContinuation(TrackerControllerImpl trackerControllerImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = trackerControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.result0 |= Integer.MIN_VALUE;
        return this.owner.sendFpTestEvent(false, this);
    }
}
