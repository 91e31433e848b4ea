/*
 * Holds the suspended state of an EventEmitterImpl send with retries, keeping a delay across
 * suspensions, and resumes it by calling sendWithRetry with itself.
 */
package ru.telvolin.analytics.sdk2;

/**
 * continuation for [EventEmitterImpl.sendEventsWithRetry]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.EventEmitterImpl", f = "EventEmitterImpl.kt", l = {166, 182}, m = "sendEventsWithRetry")
public final class SendEventsWithRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // delay and emitter survive a suspension, so a retry continues with the same wait value.
    public long delay;
    public EventEmitterImpl emitter;
    public Object result;
    public int label;
    public final EventEmitterImpl owner;

    public SendEventsWithRetryContinuation(EventEmitterImpl eventEmitterImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = eventEmitterImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells sendWithRetry this is a resume, not a fresh send.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendWithRetry(0L, this);
    }
}
