/*
 * Holds the suspended state of a SessionInMemoryDao update for one session id and an int delta,
 * and resumes it by calling appendChunk with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [SessionWithRemovedEcommerceInMemory.incrementRemovedCount]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceInMemory", f = "SessionWithRemovedEcommerceInMemory.kt", l = 193, m = "incrementRemovedCount")
public final class IncrementRemovedCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * delta, sessionId, mutex and storage carry the update's inputs and lock across a suspension.
     */
    public int delta;
    public Mutex mutex;
    public Object result;
    public SessionInMemoryDao storage;
    public String sessionId;
    public int label;
    public final SessionInMemoryDao owner;

    public IncrementRemovedCountContinuation(SessionInMemoryDao sessionInMemoryDao, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = sessionInMemoryDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells appendChunk this is a resume, with the step kept in label's lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendChunk(null, 0, this);
    }
}
