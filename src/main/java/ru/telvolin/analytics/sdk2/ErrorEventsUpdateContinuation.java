package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for update (saveEventList). A single suspension with no saved locals.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {227}, m = "update")
public final class ErrorEventsUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsUpdateContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells saveEventList to treat this frame as its own.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveEventList((List) null, this);
    }
}
