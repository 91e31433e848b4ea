package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [EventEmitterImpl.sendEvents]
 */
@jj.e_2(c = "ru.telvolin.analytics.sdk2.emitter.controller.EventEmitterImpl", f = "EventEmitterImpl.kt", l = {228, 230}, m = "sendEvents")
public final class SendEventsContinuation extends jj.c_2 {
    public EventEmitterImpl emitter;
    public Object extra;
    public List events;
    public Object result;
    public int label;
    public final EventEmitterImpl owner;
    public Long timestamp;

    public SendEventsContinuation(EventEmitterImpl eventEmitterImpl, jj.c_2 continuationType) {
        super(continuationType);
        this.owner = eventEmitterImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Flags a resume and calls sendBatch with four nulls. The events, extra, emitter and
        // nullable timestamp stay on this object.
        return this.owner.sendBatch(null, null, null, null, this);
    }
}
