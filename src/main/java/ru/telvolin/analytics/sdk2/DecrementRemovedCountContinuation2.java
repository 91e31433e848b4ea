/*
 * Keeps the state of a suspended SessionInMemoryDao operation over a session list and a mutex, and
 * re-enters appendAllChunks with itself when it resumes.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [SessionWithRemovedEcommerceInMemory.decrementRemovedCount]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEcommerceInMemory", f = "SessionWithRemovedEcommerceInMemory.kt", l = 193, m = "decrementRemovedCount")
public final class DecrementRemovedCountContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * sessions, mutex and storage carry the operation's locals across a suspension; owner is the
     * DAO that receives the resume call.
     */
    public List sessions;
    public Mutex mutex;
    public Object result;
    public SessionInMemoryDao storage;
    public int label;
    public final SessionInMemoryDao owner;

    public DecrementRemovedCountContinuation2(SessionInMemoryDao sessionInMemoryDao, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = sessionInMemoryDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so appendAllChunks can continue from the step kept in
        // label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendAllChunks((ArrayList) null, (Continuation) this);
    }
}
