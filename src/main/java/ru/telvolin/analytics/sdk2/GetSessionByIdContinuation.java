/*
 * Holds the suspended state of a SessionInMemoryDao lookup by session id under a mutex, and
 * resumes it by calling loadChunk with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [SessionWithRemovedEcommerceInMemory.getSessionById]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceInMemory", f = "SessionWithRemovedEcommerceInMemory.kt", l = 193, m = "getSessionById")
public final class GetSessionByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * mutex, storage and sessionId survive a suspension, so the lookup continues with the same
     * lock, store and id.
     */
    public Mutex mutex;
    public Object result;
    public SessionInMemoryDao storage;
    public String sessionId;
    public int label;
    public final SessionInMemoryDao owner;

    public GetSessionByIdContinuation(SessionInMemoryDao sessionInMemoryDao, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = sessionInMemoryDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells loadChunk to continue from the saved step, reusing this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChunk((String) null, (kotlin.coroutines.Continuation) this);
    }
}
