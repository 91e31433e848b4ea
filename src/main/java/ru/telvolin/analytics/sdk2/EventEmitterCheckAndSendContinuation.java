package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * sendEvents has five suspension points. The emitter, the list and an int are saved so a
 * batch survives each suspension.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.EventEmitterImpl", f = "EventEmitterImpl.kt", l = {192, 193, 195, 201, 213}, m = "checkAndSendEvents")
public final class EventEmitterCheckAndSendContinuation extends ContinuationImpl {
    public EventEmitterImpl L$0;
    public List L$1;
    public int I$0;
    public int label;
    public Object result;
    public final EventEmitterImpl this$0;

    public EventEmitterCheckAndSendContinuation(EventEmitterImpl eventEmitterImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = eventEmitterImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells sendEvents to resume from label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendEvents(this);
    }
}
