/*
 * Resume frame for SessionRepositoryImpl.incrementAndGetCounter. invokeSuspend stores the resume
 * value, ORs Integer.MIN_VALUE into label and re-enters incrementAndGetCounter on owner with
 * itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.repository.SessionRepositoryImpl", f = "SessionRepositoryImpl.kt", l = {200, 206}, m = "incrementSessionCounterInDeviceAndGet")
public final class IncrementSessionCounterContinuation extends ContinuationImpl {

    public int label;
    // repository and counter are distinct from owner and are not written in this class, so they
    // start at null and 0.
    public SessionRepositoryImpl repository;
    public long counter;
    public Object result;
    public final SessionRepositoryImpl owner;

    public IncrementSessionCounterContinuation(SessionRepositoryImpl sessionRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = sessionRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.incrementAndGetCounter(this);
    }
}
