/*
 * Keeps the state of ErrorEventInMemory.insertWithLimit while it waits, so the insert continues on
 * the same store, event and lock.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.ErrorEventInMemory", f = "ErrorEventInMemory.kt", l = { 235 }, m = "insertWithLimit")
public final class ErrorInsertWithLimitContinuation extends ContinuationImpl {

    public int label;
    public ErrorEventInMemory spilledStore;
    // The event being inserted is stored here so it is not lost while the call is paused.
    public ErrorEventEntity event;
    public Mutex mutex;
    // An integer local kept across the suspension, because the resumed call needs it again.
    public int spilledIndex;
    public Object result;
    public final ErrorEventInMemory repository;

    public ErrorInsertWithLimitContinuation(ErrorEventInMemory errorEventInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = errorEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the sign bit is set, re-entering insertWithLimit resumes it from this frame's
        // label and saved fields.
        return this.repository.insertWithLimit(null, 0, this);
    }
}
