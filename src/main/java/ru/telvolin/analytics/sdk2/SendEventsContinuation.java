/*
 * Holds the suspended state of an EventEmitterImpl batch send, with its events, an extra value and
 * a timestamp, and resumes it by calling sendBatch with itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [EventEmitterImpl.sendEvents]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.EventEmitterImpl", f = "EventEmitterImpl.kt", l = {228, 230}, m = "sendEvents")
public final class SendEventsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // emitter, extra, events and timestamp carry the send's inputs across a suspension.
    public EventEmitterImpl emitter;
    public Object extra;
    public List events;
    public Object result;
    public int label;
    public final EventEmitterImpl owner;
    public Long timestamp;

    public SendEventsContinuation(EventEmitterImpl eventEmitterImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = eventEmitterImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells sendBatch this is a resume, with the step kept in label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendBatch(null, null, null, null, this);
    }
}
