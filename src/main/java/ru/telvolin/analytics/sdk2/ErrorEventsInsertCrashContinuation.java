/*
 * Paused state for ErrorEventsRepositoryImpl.insertCrashError, which has three suspension points;
 * the repository, a String and a long are kept across them.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Debug names only; the call in invokeSuspend decides which method continues.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {168, 175, 186}, m = "insertCrashError")
public final class ErrorEventsInsertCrashContinuation extends ContinuationImpl {
    public ErrorEventsRepositoryImpl L$0;
    public String L$1;
    public long J$0;
    public int label;
    public Object result;
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsInsertCrashContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters insertCrashError with this frame, from which it takes its saved values.
        return this.this$0.insertCrashError(null, 0, null, this);
    }
}
