/*
 * Lets CommonEventsRepositoryImpl.getAll suspend once and continue, with only label, result and
 * the owning repository as state.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * The annotation's method name differs from getAll; only the call in invokeSuspend decides what
 * resumes.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.CommonEventsRepositoryImpl", f = "CommonEventsRepositoryImpl.kt", l = {97}, m = "getSendingEvents")
public final class CommonEventsGetSendingEventsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CommonEventsRepositoryImpl this$0;

    public CommonEventsGetSendingEventsContinuation(CommonEventsRepositoryImpl commonEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = commonEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // result takes the awaited call's value or failure, which getAll reads back after
        // re-entry.
        this.result = $result;
        // The sign bit marks a resume so getSendingEvents (getAll) reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAll(this);
    }
}
