/*
 * Resume frame for SessionRepositoryImpl.getOrCreateSession. Each invokeSuspend records the resume
 * value, sets the top bit of label and re-enters getOrCreateSession with both flags false and
 * itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.repository.SessionRepositoryImpl", f = "SessionRepositoryImpl.kt", l = {221, 106, 114}, m = "getOrCreate")
public final class GetOrCreateContinuation extends ContinuationImpl {

    // count, the two flags and the two values are not set in this class, so they start at 0, false
    // and null.
    public int count;
    public boolean isNew;
    public boolean fetchRemote;
    public int label;
    public Object result;
    public Object firstValue;
    public Object secondValue;
    public final SessionRepositoryImpl repository;

    public GetOrCreateContinuation(SessionRepositoryImpl sessionRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = sessionRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreateSession(false, false, this);
    }
}
