/*
 * Resume frame bound to one ErrorEventsRepositoryImpl. invokeSuspend records the resume value in
 * result, ORs Integer.MIN_VALUE into label, then resumes by calling countEvents on the repository
 * with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.ErrorEventsRepositoryImpl", f = "ErrorEventsRepositoryImpl.kt", l = {111}, m = "getCount")
public final class ErrorGetCountContinuation extends ContinuationImpl {

    public final ErrorEventsRepositoryImpl repository;
    public int label;
    public Object result;

    public ErrorGetCountContinuation(ErrorEventsRepositoryImpl errorEventsRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = errorEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the low bits intact: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.countEvents(this);
    }
}
