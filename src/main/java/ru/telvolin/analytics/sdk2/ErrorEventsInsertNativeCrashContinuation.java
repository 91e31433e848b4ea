/*
 * Resume frame for ErrorEventsRepositoryImpl.insertNativeCrash, which pauses at up to two points
 * and keeps the repository and a NativeCrashInfo across them.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {199, 216}, m = "insertNativeCrash")
public final class ErrorEventsInsertNativeCrashContinuation extends ContinuationImpl {
    public ErrorEventsRepositoryImpl L$0;
    public NativeCrashInfo L$1;
    public int label;
    public Object result;
    // The repository handed to that static call on resume.
    public final ErrorEventsRepositoryImpl this$0;

    public ErrorEventsInsertNativeCrashContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // insertNativeCrash is static, so the repository is passed as its first argument rather
        // than used as the receiver.
        return ErrorEventsRepositoryImpl.insertNativeCrash(this.this$0, null, 0, this);
    }
}
