/*
 * Lets ErrorEventsRepositoryImpl.removeByIds suspend once and continue; with no saved locals,
 * label and result carry all its state.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {246}, m = "removeByIds")
public final class ErrorEventsRemoveByIdsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // Final; the repository invokeSuspend calls back into.
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsRemoveByIdsContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The raised sign bit makes removeByIds resume from this frame rather than create a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeByIds(null, this);
    }
}
