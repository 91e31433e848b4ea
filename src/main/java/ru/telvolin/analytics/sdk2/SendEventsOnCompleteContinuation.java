/*
 * Holds the suspended state of an EventEmitterImpl operation over six event lists and a timestamp,
 * and resumes it by calling handleSendResults with itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [EventEmitterImpl.sendEventsOnComplete]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.EventEmitterImpl", f = "EventEmitterImpl.kt", l = {263, 265, 268,
        277}, m = "sendEventsOnComplete")
public final class SendEventsOnCompleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // The six batch lists, emitter and timestamp keep the operation's data across its suspensions.
    public List batchA;
    public List batchB;
    public List batchC;
    public List batchD;
    public List batchE;
    public List batchF;
    public EventEmitterImpl emitter;
    public Object result;
    public int label;
    public final EventEmitterImpl owner;
    public Long timestamp;

    public SendEventsOnCompleteContinuation(EventEmitterImpl eventEmitterImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = eventEmitterImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume: label 3 becomes -2147483645, still step 3 in the lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleSendResults(null, null, null, null, null, null, this);
    }
}
