/*
 * Resumes ErrorEventsRepositoryImpl.loadPending: invokeSuspend stores the value it is given and
 * calls loadPending again with this same object.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for getSendingEvents (loadPending). It has one suspension and no saved locals, so only
 * label and result carry state.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {97}, m = "getSendingEvents")
public final class ErrorEventsGetSendingEventsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // The repository loadPending runs on, set once in the constructor.
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsGetSendingEventsContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Without the sign bit, loadPending would treat this object as a caller's continuation and
        // wrap it in a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPending(this);
    }
}
