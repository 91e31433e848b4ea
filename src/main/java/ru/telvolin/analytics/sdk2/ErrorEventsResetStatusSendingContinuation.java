/*
 * Resume frame for ErrorEventsRepositoryImpl.resetStatusSending, which has one suspension point
 * and takes no arguments besides its continuation.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {240}, m = "resetStatusSending")
public final class ErrorEventsResetStatusSendingContinuation extends ContinuationImpl {
    public int label;
    // The value or failure delivered when the awaited step finishes.
    public Object result;
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsResetStatusSendingContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label tells resetStatusSending that this is its own frame coming back,
        // not a new caller.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetStatusSending(this);
    }
}
