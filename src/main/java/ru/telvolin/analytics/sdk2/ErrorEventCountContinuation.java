/*
 * Suspension frame for ErrorEventInMemory.getCount. The store and a Mutex survive the pause in its
 * fields, and the result holds whatever the coroutine resumed with.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.ErrorEventInMemory", f = "ErrorEventInMemory.kt", l = { 235 }, m = "getCount")
public final class ErrorEventCountContinuation extends ContinuationImpl {

    public int label;
    public Mutex mutex;
    public ErrorEventInMemory spilledStore;
    public Object result;
    // The store instance that invokeSuspend calls back into; it is final and set once in the
    // constructor.
    public final ErrorEventInMemory repository;

    public ErrorEventCountContinuation(ErrorEventInMemory errorEventInMemory, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = errorEventInMemory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags a resume, so getCount reuses this frame rather than
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCount(this);
    }
}
