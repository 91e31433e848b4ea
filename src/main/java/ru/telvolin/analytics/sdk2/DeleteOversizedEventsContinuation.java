/*
 * Resume frame for ErrorEventsRepositoryImpl.deleteOversizedEvents that keeps the repository it
 * was built with. Each invokeSuspend stores the resume value, flags the top bit of label and
 * re-enters deleteOversizedEvents with itself as the continuation.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {258}, m = "deleteOversizedEvents")
public final class DeleteOversizedEventsContinuation extends ContinuationImpl {

    public final ErrorEventsRepositoryImpl repository;
    public Object result;
    public int label;

    public DeleteOversizedEventsContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The repository's return value is passed back to the caller unchanged.
        return this.repository.deleteOversizedEvents(this);
    }
}
